/*
 * Gives dagger.android a way to inject CreditsInfoActivity. A nested subcomponent does the
 * injection, and its Factory, which takes the activity, is offered as an AndroidInjector.Factory.
 */
package com.dalsadex.injection;

import com.dalsadex.activity.CreditsInfoActivity;

import dagger.android.AndroidInjector;

/**
 * The private constructor and abstract method make this a binding declaration only.
 */
public abstract class ActivityModule_ContributeCreditsInfoActivity {
  private ActivityModule_ContributeCreditsInfoActivity() {}

  public abstract AndroidInjector.Factory bindAndroidInjectorFactory(
      CreditsInfoActivitySubcomponent.Factory builder);

  public interface CreditsInfoActivitySubcomponent extends AndroidInjector<CreditsInfoActivity> {
    @Override
    void inject(CreditsInfoActivity instance);

    /**
     * Called with the activity instance to obtain its injector.
     */
    interface Factory extends AndroidInjector.Factory<CreditsInfoActivity> {
      @Override
      AndroidInjector<CreditsInfoActivity> create(CreditsInfoActivity instance);
    }
  }
}
