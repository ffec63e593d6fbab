/*
 * Declares injection for KioskCartEditActivity: the nested Factory turns an activity instance into
 * an AndroidInjector, and inject on that injector populates the activity.
 */
package com.dalsadex.injection;

import com.dalsadex.activity.KioskCartEditActivity;

import dagger.android.AndroidInjector;

public abstract class ActivityModule_ContributeKioskCartEditActivity {
  private ActivityModule_ContributeKioskCartEditActivity() {}

  /**
   * Returns the typed factory under the wildcard AndroidInjector.Factory<?> type.
   */
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      KioskCartEditActivitySubcomponent.Factory builder);

  public interface KioskCartEditActivitySubcomponent extends AndroidInjector<KioskCartEditActivity> {
    @Override
    void inject(KioskCartEditActivity instance);

    interface Factory extends AndroidInjector.Factory<KioskCartEditActivity> {
      @Override
      AndroidInjector<KioskCartEditActivity> create(KioskCartEditActivity instance);
    }
  }
}
