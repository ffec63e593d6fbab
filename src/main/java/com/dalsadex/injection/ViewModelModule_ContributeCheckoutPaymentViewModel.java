/*
 * Declares how CheckoutPaymentViewModel gets member-injected: a nested subcomponent with a factory
 * that takes the instance, exposed through an abstract binding method.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.viewmodel.CheckoutPaymentViewModel;

import dagger.android.AndroidInjector;

public abstract class ViewModelModule_ContributeCheckoutPaymentViewModel {
  /**
   * Together with being abstract, the private constructor means no instance or outside subclass
   * can exist; only the declarations are used.
   */
  private ViewModelModule_ContributeCheckoutPaymentViewModel() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CheckoutPaymentViewModelSubcomponent.Factory builder);

  public interface CheckoutPaymentViewModelSubcomponent extends AndroidInjector<CheckoutPaymentViewModel> {
    @Override
    void inject(CheckoutPaymentViewModel instance);

    public interface Factory extends AndroidInjector.Factory<CheckoutPaymentViewModel> {
      @Override
      AndroidInjector<CheckoutPaymentViewModel> create(CheckoutPaymentViewModel instance);
    }
  }
}
