package com.dalsadex.injection;

import dagger.android.AndroidInjector;

/**
 * Never instantiated. It only declares the factory binding. inject and create take any Object
 * without a type check.
 */
public abstract class ActivityModule_ContributeAuthorizeActivity {
  private ActivityModule_ContributeAuthorizeActivity() {}

  public abstract AndroidInjector.Factory bindAndroidInjectorFactory(
      AuthorizeActivitySubcomponent.Factory builder);

  public interface AuthorizeActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
