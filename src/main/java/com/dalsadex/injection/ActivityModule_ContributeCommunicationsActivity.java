package com.dalsadex.injection;

import dagger.android.AndroidInjector;

/**
 * Never instantiated. It only declares the factory binding. The instance passed to inject and
 * create is not type-checked here.
 */
public abstract class ActivityModule_ContributeCommunicationsActivity {
  private ActivityModule_ContributeCommunicationsActivity() {}

  public abstract AndroidInjector.Factory bindAndroidInjectorFactory(
      CommunicationsActivitySubcomponent.Factory builder);

  public interface CommunicationsActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
