package com.dalsadex.injection;

import dagger.android.AndroidInjector;

/**
 * Cannot be instantiated, since the constructor is private. It only declares the factory binding
 * below.
 */
public abstract class ViewModelModule_ContributeAutocompleteSearchAddressViewModel {
  private ViewModelModule_ContributeAutocompleteSearchAddressViewModel() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AutocompleteSearchAddressViewModelSubcomponent.Factory builder);

  /**
   * Both interfaces are typed on Object, so any instance compiles as an injection target here.
   */
  public interface AutocompleteSearchAddressViewModelSubcomponent extends AndroidInjector<Object> {
    @Override
    void inject(Object instance);

    public interface Factory extends AndroidInjector.Factory<Object> {
      @Override
      AndroidInjector<Object> create(Object instance);
    }
  }
}
