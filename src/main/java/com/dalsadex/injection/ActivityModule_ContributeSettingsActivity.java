/*
 * Declares the injector for SettingsActivity: the nested Factory builds an AndroidInjector from
 * the activity, and inject fills its members.
 */
package com.dalsadex.injection;

import com.dalsadex.activity.SettingsActivity;

import dagger.android.AndroidInjector;

public abstract class ActivityModule_ContributeSettingsActivity {
  private ActivityModule_ContributeSettingsActivity() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SettingsActivitySubcomponent.Factory builder);

  /**
   * Restricts inject to SettingsActivity by fixing AndroidInjector's type parameter to that class.
   */
  public interface SettingsActivitySubcomponent extends AndroidInjector<SettingsActivity> {
    @Override
    void inject(SettingsActivity instance);

    interface Factory extends AndroidInjector.Factory<SettingsActivity> {
      @Override
      AndroidInjector<SettingsActivity> create(SettingsActivity instance);
    }
  }
}
