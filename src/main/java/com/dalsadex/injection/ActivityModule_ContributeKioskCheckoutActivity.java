/*
 * Sets up injection of KioskCheckoutActivity through a subcomponent: its Factory receives the
 * activity instance and returns an injector whose inject call fills the activity's members.
 */
package com.dalsadex.injection;

import com.dalsadex.activity.KioskCheckoutActivity;

import dagger.android.AndroidInjector;

public abstract class ActivityModule_ContributeKioskCheckoutActivity {
  /**
   * Private, so no instance is ever made; the class only groups declarations.
   */
  private ActivityModule_ContributeKioskCheckoutActivity() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      KioskCheckoutActivitySubcomponent.Factory builder);

  public interface KioskCheckoutActivitySubcomponent extends AndroidInjector<KioskCheckoutActivity> {
    @Override
    void inject(KioskCheckoutActivity instance);

    interface Factory extends AndroidInjector.Factory<KioskCheckoutActivity> {
      @Override
      AndroidInjector<KioskCheckoutActivity> create(KioskCheckoutActivity instance);
    }
  }
}
