/*
 * Defines the injector for WalkthroughActivity: create receives the activity and returns an
 * AndroidInjector, whose inject call supplies the activity's dependencies.
 */
package com.dalsadex.injection;

import com.dalsadex.activity.WalkthroughActivity;

import dagger.android.AndroidInjector;

public abstract class ActivityModule_ContributeWalkthroughActivity {
  /**
   * The private constructor prevents instances; the class only holds declarations and the nested
   * subcomponent.
   */
  private ActivityModule_ContributeWalkthroughActivity() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      WalkthroughActivitySubcomponent.Factory builder);

  public interface WalkthroughActivitySubcomponent extends AndroidInjector<WalkthroughActivity> {
    @Override
    void inject(WalkthroughActivity instance);

    interface Factory extends AndroidInjector.Factory<WalkthroughActivity> {
      @Override
      AndroidInjector<WalkthroughActivity> create(WalkthroughActivity instance);
    }
  }
}
