package com.dalsadex.injection;

import dagger.android.AndroidInjector;

/**
 * The private constructor and abstract method make this a binding declaration only. inject and
 * create take any Object.
 */
public abstract class ActivityModule_ContributeEditPhotostripsActivity {
  private ActivityModule_ContributeEditPhotostripsActivity() {}

  public abstract AndroidInjector.Factory bindAndroidInjectorFactory(
      EditPhotostripsActivitySubcomponent.Factory builder);

  public interface EditPhotostripsActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
