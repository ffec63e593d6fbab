package com.dalsadex.injection;

import dagger.android.AndroidInjector;

/**
 * The private constructor blocks instantiation. This class exists only to declare the injector
 * binding.
 */
public abstract class ViewModelModule_ContributeCheckoutPaymentViewModel {
  private ViewModelModule_ContributeCheckoutPaymentViewModel() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CheckoutPaymentViewModelSubcomponent.Factory builder);

  /**
   * The injector and factory take Object, so no compile-time check limits the target instance.
   */
  public interface CheckoutPaymentViewModelSubcomponent extends AndroidInjector<Object> {
    @Override
    void inject(Object instance);

    public interface Factory extends AndroidInjector.Factory<Object> {
      @Override
      AndroidInjector<Object> create(Object instance);
    }
  }
}
