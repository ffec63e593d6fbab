/*
 * Declares member injection for CheckoutUploadViewModel: the subcomponent's inject supplies a
 * given instance's dependencies, and its nested Factory creates the subcomponent from that
 * instance.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.viewmodel.CheckoutUploadViewModel;

import dagger.android.AndroidInjector;

public abstract class ViewModelModule_ContributeCheckoutUploadViewModel {
  private ViewModelModule_ContributeCheckoutUploadViewModel() {}

  /**
   * Publishes that Factory as an untyped AndroidInjector.Factory, so its callers need not know the
   * view-model type.
   */
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CheckoutUploadViewModelSubcomponent.Factory builder);

  public interface CheckoutUploadViewModelSubcomponent extends AndroidInjector<CheckoutUploadViewModel> {
    @Override
    void inject(CheckoutUploadViewModel instance);

    public interface Factory extends AndroidInjector.Factory<CheckoutUploadViewModel> {
      @Override
      AndroidInjector<CheckoutUploadViewModel> create(CheckoutUploadViewModel instance);
    }
  }
}
