/*
 * Provides injection wiring for ChangeAddressViewModel: a factory turns a view-model instance into
 * a subcomponent, whose inject call supplies that instance's dependencies.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.viewmodel.ChangeAddressViewModel;

import dagger.android.AndroidInjector;

public abstract class ViewModelModule_ContributeChangeAddressViewModel {
  private ViewModelModule_ContributeChangeAddressViewModel() {}

  /**
   * Returns the subcomponent factory under the wildcard type so callers need not name
   * ChangeAddressViewModel.
   */
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ChangeAddressViewModelSubcomponent.Factory builder);

  public interface ChangeAddressViewModelSubcomponent extends AndroidInjector<ChangeAddressViewModel> {
    @Override
    void inject(ChangeAddressViewModel instance);

    public interface Factory extends AndroidInjector.Factory<ChangeAddressViewModel> {
      @Override
      AndroidInjector<ChangeAddressViewModel> create(ChangeAddressViewModel instance);
    }
  }
}
