/*
 * Provides the subcomponent and factory through which EditAddressViewModel instances receive their
 * injected members.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.viewmodel.EditAddressViewModel;

import dagger.android.AndroidInjector;

public abstract class ViewModelModule_ContributeEditAddressViewModel {
  private ViewModelModule_ContributeEditAddressViewModel() {}

  /**
   * Returns the EditAddressViewModel factory under the wildcard type so callers can hold it
   * without knowing the view-model class.
   */
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EditAddressViewModelSubcomponent.Factory builder);

  public interface EditAddressViewModelSubcomponent extends AndroidInjector<EditAddressViewModel> {
    @Override
    void inject(EditAddressViewModel instance);

    public interface Factory extends AndroidInjector.Factory<EditAddressViewModel> {
      @Override
      AndroidInjector<EditAddressViewModel> create(EditAddressViewModel instance);
    }
  }
}
