package com.dalsadex.injection;

import dagger.android.AndroidInjector;

/**
 * Binds the home activity subcomponent factory; the private constructor keeps this holder from
 * being instantiated.
 */
public abstract class ActivityModule_ContributeHomeActivity {
  private ActivityModule_ContributeHomeActivity() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      HomeActivitySubcomponent.Factory builder);

  /**
   * Injector scoped to a single activity instance, built by Factory.
   */
  public interface HomeActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
