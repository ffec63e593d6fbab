package com.dalsadex.injection;

import dagger.android.AndroidInjector;

/**
 * The private constructor and abstract method mean this only declares a binding. inject and create
 * accept any Object, unchecked.
 */
public abstract class ActivityModule_ContributeEditAluminiumPrintActivity {
  private ActivityModule_ContributeEditAluminiumPrintActivity() {}

  public abstract AndroidInjector.Factory bindAndroidInjectorFactory(
      EditAluminiumPrintActivitySubcomponent.Factory builder);

  public interface EditAluminiumPrintActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
