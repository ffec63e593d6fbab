/*
 * Declares injection for OptionsSelectionActivity: the subcomponent Factory builds an injector
 * from an activity instance, and that injector's inject supplies the activity's dependencies.
 */
package com.dalsadex.injection;

import com.dalsadex.activity.OptionsSelectionActivity;

import dagger.android.AndroidInjector;

public abstract class ActivityModule_ContributeOptionsSelectionActivity {
  private ActivityModule_ContributeOptionsSelectionActivity() {}

  /**
   * Accepts the concrete subcomponent factory and presents it as AndroidInjector.Factory<?>,
   * hiding the activity type behind the wildcard.
   */
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      OptionsSelectionActivitySubcomponent.Factory builder);

  public interface OptionsSelectionActivitySubcomponent extends AndroidInjector<OptionsSelectionActivity> {
    @Override
    void inject(OptionsSelectionActivity instance);

    interface Factory extends AndroidInjector.Factory<OptionsSelectionActivity> {
      @Override
      AndroidInjector<OptionsSelectionActivity> create(OptionsSelectionActivity instance);
    }
  }
}
