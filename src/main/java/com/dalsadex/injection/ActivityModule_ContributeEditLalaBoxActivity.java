/*
 * Sets up dagger.android injection for EditLalaBoxActivity. A nested subcomponent performs it, and
 * its Factory, built from the activity instance, is bound as an AndroidInjector.Factory.
 */
package com.dalsadex.injection;

import com.dalsadex.activity.EditLalaBoxActivity;

import dagger.android.AndroidInjector;

/**
 * The private constructor and abstract method mean this only declares a binding.
 */
public abstract class ActivityModule_ContributeEditLalaBoxActivity {
  private ActivityModule_ContributeEditLalaBoxActivity() {}

  public abstract AndroidInjector.Factory bindAndroidInjectorFactory(
      EditLalaBoxActivitySubcomponent.Factory builder);

  /**
   * Its inject method fills the fields of one EditLalaBoxActivity.
   */
  public interface EditLalaBoxActivitySubcomponent extends AndroidInjector<EditLalaBoxActivity> {
    @Override
    void inject(EditLalaBoxActivity instance);

    interface Factory extends AndroidInjector.Factory<EditLalaBoxActivity> {
      @Override
      AndroidInjector<EditLalaBoxActivity> create(EditLalaBoxActivity instance);
    }
  }
}
