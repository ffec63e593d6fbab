package com.dalsadex.injection;

import dagger.android.AndroidInjector;

/**
 * The private constructor and abstract method mean this only declares a binding. inject and create
 * take any Object.
 */
public abstract class ActivityModule_ContributeCartEditActivity {
  private ActivityModule_ContributeCartEditActivity() {}

  public abstract AndroidInjector.Factory bindAndroidInjectorFactory(
      CartEditActivitySubcomponent.Factory builder);

  public interface CartEditActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
