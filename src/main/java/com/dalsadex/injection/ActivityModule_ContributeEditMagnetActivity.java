/*
 * Makes EditMagnetActivity injectable. The nested subcomponent's Factory receives the activity and
 * returns its AndroidInjector, and the abstract method exposes that Factory to dagger.android.
 */
package com.dalsadex.injection;

import com.dalsadex.activity.EditMagnetActivity;

import dagger.android.AndroidInjector;

/**
 * Never instantiated. It only binds the subcomponent factory as AndroidInjector.Factory.
 */
public abstract class ActivityModule_ContributeEditMagnetActivity {
  private ActivityModule_ContributeEditMagnetActivity() {}

  public abstract AndroidInjector.Factory bindAndroidInjectorFactory(
      EditMagnetActivitySubcomponent.Factory builder);

  /**
   * Its inject method sets the dependencies of the activity passed in.
   */
  public interface EditMagnetActivitySubcomponent extends AndroidInjector<EditMagnetActivity> {
    @Override
    void inject(EditMagnetActivity instance);

    interface Factory extends AndroidInjector.Factory<EditMagnetActivity> {
      @Override
      AndroidInjector<EditMagnetActivity> create(EditMagnetActivity instance);
    }
  }
}
