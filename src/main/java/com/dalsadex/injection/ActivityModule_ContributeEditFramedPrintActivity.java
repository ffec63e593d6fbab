package com.dalsadex.injection;

import dagger.android.AndroidInjector;

/**
 * The private constructor and abstract method make this a binding declaration only. inject and
 * create accept any Object.
 */
public abstract class ActivityModule_ContributeEditFramedPrintActivity {
  private ActivityModule_ContributeEditFramedPrintActivity() {}

  public abstract AndroidInjector.Factory bindAndroidInjectorFactory(
      EditFramedPrintActivitySubcomponent.Factory builder);

  public interface EditFramedPrintActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
