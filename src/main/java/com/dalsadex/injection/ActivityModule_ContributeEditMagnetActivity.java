package com.dalsadex.injection;

import dagger.android.AndroidInjector;

/**
 * Never instantiated. It only binds the subcomponent factory as AndroidInjector.Factory. inject
 * and create accept any Object.
 */
public abstract class ActivityModule_ContributeEditMagnetActivity {
  private ActivityModule_ContributeEditMagnetActivity() {}

  public abstract AndroidInjector.Factory bindAndroidInjectorFactory(
      EditMagnetActivitySubcomponent.Factory builder);

  public interface EditMagnetActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
