/*
 * Sets up member injection for AutocompleteSearchAddressViewModel: the nested subcomponent injects
 * a supplied instance, its Factory builds that subcomponent from the instance, and the abstract
 * method publishes the Factory.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.viewmodel.AutocompleteSearchAddressViewModel;

import dagger.android.AndroidInjector;

public abstract class ViewModelModule_ContributeAutocompleteSearchAddressViewModel {
  /**
   * Together with being abstract, the private constructor means no instance or outside subclass
   * can exist; only the declarations are used.
   */
  private ViewModelModule_ContributeAutocompleteSearchAddressViewModel() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AutocompleteSearchAddressViewModelSubcomponent.Factory builder);

  public interface AutocompleteSearchAddressViewModelSubcomponent extends AndroidInjector<AutocompleteSearchAddressViewModel> {
    @Override
    void inject(AutocompleteSearchAddressViewModel instance);

    public interface Factory extends AndroidInjector.Factory<AutocompleteSearchAddressViewModel> {
      @Override
      AndroidInjector<AutocompleteSearchAddressViewModel> create(AutocompleteSearchAddressViewModel instance);
    }
  }
}
