package com.dalsadex.injection;

import dagger.android.AndroidInjector;

/**
 * Binds the splash activity subcomponent factory; the private constructor keeps this holder from
 * being instantiated.
 */
public abstract class ActivityModule_ContributeSplashActivity {
  private ActivityModule_ContributeSplashActivity() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SplashActivitySubcomponent.Factory builder);

  /**
   * Injector scoped to one activity instance, built through Factory.
   */
  public interface SplashActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
