package com.dalsadex.injection;

import dagger.android.AndroidInjector;

/**
 * The private constructor blocks instantiation. This class only carries the injector binding
 * below.
 */
public abstract class ViewModelModule_ContributeDeleteAccountViewModel {
  private ViewModelModule_ContributeDeleteAccountViewModel() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DeleteAccountViewModelSubcomponent.Factory builder);

  /**
   * inject and create accept any Object, so the compiler does not check the target type.
   */
  public interface DeleteAccountViewModelSubcomponent extends AndroidInjector<Object> {
    @Override
    void inject(Object instance);

    public interface Factory extends AndroidInjector.Factory<Object> {
      @Override
      AndroidInjector<Object> create(Object instance);
    }
  }
}
