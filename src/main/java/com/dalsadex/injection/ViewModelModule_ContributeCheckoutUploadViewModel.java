package com.dalsadex.injection;

import dagger.android.AndroidInjector;

/**
 * Never instantiated, since the sole constructor is private. It only declares the injector factory
 * binding.
 */
public abstract class ViewModelModule_ContributeCheckoutUploadViewModel {
  private ViewModelModule_ContributeCheckoutUploadViewModel() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CheckoutUploadViewModelSubcomponent.Factory builder);

  /**
   * Both interfaces take Object, so the target type is not verified at compile time.
   */
  public interface CheckoutUploadViewModelSubcomponent extends AndroidInjector<Object> {
    @Override
    void inject(Object instance);

    public interface Factory extends AndroidInjector.Factory<Object> {
      @Override
      AndroidInjector<Object> create(Object instance);
    }
  }
}
