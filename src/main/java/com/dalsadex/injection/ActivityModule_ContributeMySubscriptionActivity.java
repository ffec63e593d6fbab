/*
 * Defines the injector for MySubscriptionActivity: create takes the activity and yields an
 * AndroidInjector, then inject on it supplies that activity's dependencies.
 */
package com.dalsadex.injection;

import com.dalsadex.activity.MySubscriptionActivity;

import dagger.android.AndroidInjector;

public abstract class ActivityModule_ContributeMySubscriptionActivity {
  private ActivityModule_ContributeMySubscriptionActivity() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MySubscriptionActivitySubcomponent.Factory builder);

  /**
   * Narrows AndroidInjector to MySubscriptionActivity so inject accepts only that activity type.
   */
  public interface MySubscriptionActivitySubcomponent extends AndroidInjector<MySubscriptionActivity> {
    @Override
    void inject(MySubscriptionActivity instance);

    interface Factory extends AndroidInjector.Factory<MySubscriptionActivity> {
      @Override
      AndroidInjector<MySubscriptionActivity> create(MySubscriptionActivity instance);
    }
  }
}
