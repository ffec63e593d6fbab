/*
 * Declares the injector for HomeActivity: Factory.create takes the activity and returns an
 * AndroidInjector, whose inject supplies its dependencies.
 */
package com.dalsadex.injection;

import com.dalsadex.activity.HomeActivity;

import dagger.android.AndroidInjector;

public abstract class ActivityModule_ContributeHomeActivity {
  /**
   * The private constructor blocks instances; only the abstract declarations and nested types
   * matter.
   */
  private ActivityModule_ContributeHomeActivity() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      HomeActivitySubcomponent.Factory builder);

  public interface HomeActivitySubcomponent extends AndroidInjector<HomeActivity> {
    @Override
    void inject(HomeActivity instance);

    interface Factory extends AndroidInjector.Factory<HomeActivity> {
      @Override
      AndroidInjector<HomeActivity> create(HomeActivity instance);
    }
  }
}
