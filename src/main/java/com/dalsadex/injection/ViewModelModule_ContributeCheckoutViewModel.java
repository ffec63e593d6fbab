package com.dalsadex.injection;

import dagger.android.AndroidInjector;

/**
 * The private constructor keeps this abstract class from being instantiated. It only carries the
 * binding.
 */
public abstract class ViewModelModule_ContributeCheckoutViewModel {
  private ViewModelModule_ContributeCheckoutViewModel() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CheckoutViewModelSubcomponent.Factory builder);

  /**
   * inject and create are typed on Object, so any instance compiles as the target.
   */
  public interface CheckoutViewModelSubcomponent extends AndroidInjector<Object> {
    @Override
    void inject(Object instance);

    public interface Factory extends AndroidInjector.Factory<Object> {
      @Override
      AndroidInjector<Object> create(Object instance);
    }
  }
}
