package com.dalsadex.injection;

import dagger.android.AndroidInjector;

/**
 * Only the binding below matters here. The private constructor prevents creating or extending this
 * class outside it.
 */
public abstract class ViewModelModule_ContributeCheckoutSendToViewModel {
  private ViewModelModule_ContributeCheckoutSendToViewModel() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CheckoutSendToViewModelSubcomponent.Factory builder);

  /**
   * Typed on Object, so the compiler accepts any instance passed to inject or create.
   */
  public interface CheckoutSendToViewModelSubcomponent extends AndroidInjector<Object> {
    @Override
    void inject(Object instance);

    public interface Factory extends AndroidInjector.Factory<Object> {
      @Override
      AndroidInjector<Object> create(Object instance);
    }
  }
}
