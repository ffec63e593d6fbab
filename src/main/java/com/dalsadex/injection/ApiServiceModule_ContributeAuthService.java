package com.dalsadex.injection;

import dagger.android.AndroidInjector;

// Binds the injector factory of the auth service subcomponent.
public abstract class ApiServiceModule_ContributeAuthService {
  /**
   * Private constructor: the class only carries the binding and is never instantiated.
   */
  private ApiServiceModule_ContributeAuthService() {}

  /**
   * Exposes the subcomponent factory as the AndroidInjector.Factory for this binding.
   */
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(InjectionsSubcomponent.Factory builder);

  public static interface InjectionsSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
