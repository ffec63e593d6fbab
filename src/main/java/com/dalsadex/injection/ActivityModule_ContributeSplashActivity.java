/*
 * Sets up injection for SplashActivity: Factory.create takes the activity instance and returns an
 * AndroidInjector whose inject supplies its dependencies.
 */
package com.dalsadex.injection;

import com.dalsadex.activity.SplashActivity;

import dagger.android.AndroidInjector;

public abstract class ActivityModule_ContributeSplashActivity {
  private ActivityModule_ContributeSplashActivity() {}

  /**
   * Re-types the concrete subcomponent factory as AndroidInjector.Factory<?>; being abstract, it
   * has no body.
   */
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SplashActivitySubcomponent.Factory builder);

  public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {
    @Override
    void inject(SplashActivity instance);

    interface Factory extends AndroidInjector.Factory<SplashActivity> {
      @Override
      AndroidInjector<SplashActivity> create(SplashActivity instance);
    }
  }
}
