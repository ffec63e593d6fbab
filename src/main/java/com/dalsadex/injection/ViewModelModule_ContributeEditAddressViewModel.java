package com.dalsadex.injection;

import dagger.android.AndroidInjector;

/**
 * Never instantiated since its only constructor is private. It just declares the binding.
 */
public abstract class ViewModelModule_ContributeEditAddressViewModel {
  private ViewModelModule_ContributeEditAddressViewModel() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EditAddressViewModelSubcomponent.Factory builder);

  /**
   * Both interfaces use Object, so no compile-time check ties them to a particular instance type.
   */
  public interface EditAddressViewModelSubcomponent extends AndroidInjector<Object> {
    @Override
    void inject(Object instance);

    public interface Factory extends AndroidInjector.Factory<Object> {
      @Override
      AndroidInjector<Object> create(Object instance);
    }
  }
}
