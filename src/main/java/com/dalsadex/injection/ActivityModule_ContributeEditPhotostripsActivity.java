/*
 * Registers EditPhotostripsActivity with dagger.android. A nested subcomponent injects it, and its
 * Factory, given the activity instance, is bound as an AndroidInjector.Factory.
 */
package com.dalsadex.injection;

import com.dalsadex.activity.EditPhotostripsActivity;

import dagger.android.AndroidInjector;

/**
 * The private constructor and abstract method make this a binding declaration only.
 */
public abstract class ActivityModule_ContributeEditPhotostripsActivity {
  private ActivityModule_ContributeEditPhotostripsActivity() {}

  public abstract AndroidInjector.Factory bindAndroidInjectorFactory(
      EditPhotostripsActivitySubcomponent.Factory builder);

  public interface EditPhotostripsActivitySubcomponent extends AndroidInjector<EditPhotostripsActivity> {
    @Override
    void inject(EditPhotostripsActivity instance);

    /**
     * create is handed the activity and returns the injector for it.
     */
    interface Factory extends AndroidInjector.Factory<EditPhotostripsActivity> {
      @Override
      AndroidInjector<EditPhotostripsActivity> create(EditPhotostripsActivity instance);
    }
  }
}
