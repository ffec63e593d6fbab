/*
 * Makes EditCalendarActivity injectable via dagger.android, using a nested subcomponent whose
 * Factory takes the activity instance and produces its AndroidInjector.
 */
package com.dalsadex.injection;

import com.dalsadex.activity.EditCalendarActivity;

import dagger.android.AndroidInjector;

/**
 * Never instantiated. It only binds the subcomponent factory as AndroidInjector.Factory.
 */
public abstract class ActivityModule_ContributeEditCalendarActivity {
  private ActivityModule_ContributeEditCalendarActivity() {}

  public abstract AndroidInjector.Factory bindAndroidInjectorFactory(
      EditCalendarActivitySubcomponent.Factory builder);

  /**
   * Its inject method sets the activity's dependencies after the factory creates the subcomponent.
   */
  public interface EditCalendarActivitySubcomponent extends AndroidInjector<EditCalendarActivity> {
    @Override
    void inject(EditCalendarActivity instance);

    interface Factory extends AndroidInjector.Factory<EditCalendarActivity> {
      @Override
      AndroidInjector<EditCalendarActivity> create(EditCalendarActivity instance);
    }
  }
}
