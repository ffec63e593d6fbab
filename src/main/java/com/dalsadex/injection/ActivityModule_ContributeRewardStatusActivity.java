/*
 * Declares injection for RewardStatusActivity through a subcomponent whose Factory turns the
 * activity instance into an injector; inject on it fills the activity's members.
 */
package com.dalsadex.injection;

import com.dalsadex.activity.RewardStatusActivity;

import dagger.android.AndroidInjector;

public abstract class ActivityModule_ContributeRewardStatusActivity {
  private ActivityModule_ContributeRewardStatusActivity() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      RewardStatusActivitySubcomponent.Factory builder);

  /**
   * Fixes the injector's type parameter so only RewardStatusActivity can be passed to inject.
   */
  public interface RewardStatusActivitySubcomponent extends AndroidInjector<RewardStatusActivity> {
    @Override
    void inject(RewardStatusActivity instance);

    interface Factory extends AndroidInjector.Factory<RewardStatusActivity> {
      @Override
      AndroidInjector<RewardStatusActivity> create(RewardStatusActivity instance);
    }
  }
}
