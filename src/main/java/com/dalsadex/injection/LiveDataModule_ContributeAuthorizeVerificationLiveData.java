package com.dalsadex.injection;

import dagger.android.AndroidInjector;

/**
 * Never instantiated, because the private constructor and abstract class allow no instances.
 */
public abstract class LiveDataModule_ContributeAuthorizeVerificationLiveData {
  private LiveDataModule_ContributeAuthorizeVerificationLiveData() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AuthorizeVerificationLiveDataSubcomponent.Factory builder);

  public interface AuthorizeVerificationLiveDataSubcomponent extends AndroidInjector<Object> {
    @Override
    void inject(Object instance);

    /**
     * create receives the instance to inject and returns the injector for it.
     */
    interface Factory extends AndroidInjector.Factory<Object> {
      @Override
      AndroidInjector<Object> create(Object instance);
    }
  }
}
