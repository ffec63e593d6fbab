/*
 * Wires CheckoutSendToViewModel into member injection via a subcomponent whose factory receives
 * the view model and returns the injector for it.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.viewmodel.CheckoutSendToViewModel;

import dagger.android.AndroidInjector;

public abstract class ViewModelModule_ContributeCheckoutSendToViewModel {
  private ViewModelModule_ContributeCheckoutSendToViewModel() {}

  /**
   * Binds that factory under the wildcard injector-factory type, hiding the
   * CheckoutSendToViewModel type from callers.
   */
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CheckoutSendToViewModelSubcomponent.Factory builder);

  public interface CheckoutSendToViewModelSubcomponent extends AndroidInjector<CheckoutSendToViewModel> {
    @Override
    void inject(CheckoutSendToViewModel instance);

    public interface Factory extends AndroidInjector.Factory<CheckoutSendToViewModel> {
      @Override
      AndroidInjector<CheckoutSendToViewModel> create(CheckoutSendToViewModel instance);
    }
  }
}
