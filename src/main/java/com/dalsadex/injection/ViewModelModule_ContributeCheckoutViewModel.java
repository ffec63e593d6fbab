/*
 * Supplies the subcomponent and factory through which a CheckoutViewModel instance receives its
 * dependencies.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.viewmodel.CheckoutViewModel;

import dagger.android.AndroidInjector;

public abstract class ViewModelModule_ContributeCheckoutViewModel {
  private ViewModelModule_ContributeCheckoutViewModel() {}

  /**
   * Returns the given factory typed only as AndroidInjector.Factory of an unknown type, so the
   * CheckoutViewModel type is hidden from callers.
   */
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CheckoutViewModelSubcomponent.Factory builder);

  public interface CheckoutViewModelSubcomponent extends AndroidInjector<CheckoutViewModel> {
    @Override
    void inject(CheckoutViewModel instance);

    public interface Factory extends AndroidInjector.Factory<CheckoutViewModel> {
      @Override
      AndroidInjector<CheckoutViewModel> create(CheckoutViewModel instance);
    }
  }
}
