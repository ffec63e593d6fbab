package com.dalsadex.injection;

import dagger.android.AndroidInjector;

/**
 * Cannot be instantiated because the constructor is private. It serves only to declare the factory
 * binding.
 */
public abstract class ViewModelModule_ContributeDeleteAccountConfirmationViewModel {
  private ViewModelModule_ContributeDeleteAccountConfirmationViewModel() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DeleteAccountConfirmationViewModelSubcomponent.Factory builder);

  /**
   * Typed on Object, so any instance passed to inject or create compiles without a type check.
   */
  public interface DeleteAccountConfirmationViewModelSubcomponent extends AndroidInjector<Object> {
    @Override
    void inject(Object instance);

    public interface Factory extends AndroidInjector.Factory<Object> {
      @Override
      AndroidInjector<Object> create(Object instance);
    }
  }
}
