/*
 * Declares an injector for EditSubscriptionActivity: a Factory takes the activity instance and
 * yields an AndroidInjector whose inject call fills that activity's members.
 */
package com.dalsadex.injection;

import com.dalsadex.activity.EditSubscriptionActivity;

import dagger.android.AndroidInjector;

public abstract class ActivityModule_ContributeEditSubscriptionActivity {
  private ActivityModule_ContributeEditSubscriptionActivity() {}

  /**
   * Takes the concrete subcomponent factory and offers it as a general AndroidInjector.Factory<?>;
   * being abstract, it has no body to run.
   */
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EditSubscriptionActivitySubcomponent.Factory builder);

  public interface EditSubscriptionActivitySubcomponent extends AndroidInjector<EditSubscriptionActivity> {
    @Override
    void inject(EditSubscriptionActivity instance);

    interface Factory extends AndroidInjector.Factory<EditSubscriptionActivity> {
      @Override
      AndroidInjector<EditSubscriptionActivity> create(EditSubscriptionActivity instance);
    }
  }
}
