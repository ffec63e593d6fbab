package com.dalsadex.injection;

import dagger.android.AndroidInjector;

/**
 * Never instantiated. It only declares the factory binding. The instance passed to inject and
 * create is not type-checked here.
 */
public abstract class ActivityModule_ContributeEditPhotobookActivity {
  private ActivityModule_ContributeEditPhotobookActivity() {}

  public abstract AndroidInjector.Factory bindAndroidInjectorFactory(
      EditPhotobookActivitySubcomponent.Factory builder);

  public interface EditPhotobookActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
