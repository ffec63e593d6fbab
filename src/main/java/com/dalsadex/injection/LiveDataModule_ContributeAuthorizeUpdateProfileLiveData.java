package com.dalsadex.injection;

import dagger.android.AndroidInjector;

/**
 * Abstract with a private constructor, so it is never instantiated and only declares a binding.
 */
public abstract class LiveDataModule_ContributeAuthorizeUpdateProfileLiveData {
  private LiveDataModule_ContributeAuthorizeUpdateProfileLiveData() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AuthorizeUpdateProfileLiveDataSubcomponent.Factory builder);

  /**
   * inject accepts any Object, so the compiler checks no argument type.
   */
  public interface AuthorizeUpdateProfileLiveDataSubcomponent extends AndroidInjector<Object> {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory<Object> {
      @Override
      AndroidInjector<Object> create(Object instance);
    }
  }
}
