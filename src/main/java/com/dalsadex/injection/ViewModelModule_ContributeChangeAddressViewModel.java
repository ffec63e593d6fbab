package com.dalsadex.injection;

import dagger.android.AndroidInjector;

/**
 * Never instantiated because its only constructor is private. It holds only the binding
 * declaration.
 */
public abstract class ViewModelModule_ContributeChangeAddressViewModel {
  private ViewModelModule_ContributeChangeAddressViewModel() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ChangeAddressViewModelSubcomponent.Factory builder);

  /**
   * inject and create accept any Object, so the injected type goes unchecked by the compiler.
   */
  public interface ChangeAddressViewModelSubcomponent extends AndroidInjector<Object> {
    @Override
    void inject(Object instance);

    public interface Factory extends AndroidInjector.Factory<Object> {
      @Override
      AndroidInjector<Object> create(Object instance);
    }
  }
}
