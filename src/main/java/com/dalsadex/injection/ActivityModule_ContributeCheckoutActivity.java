/*
 * Registers a subcomponent for CheckoutActivity with dagger.android; its Factory is given an
 * activity instance and returns the injector for it.
 */
package com.dalsadex.injection;

import com.dalsadex.activity.CheckoutActivity;

import dagger.android.AndroidInjector;

/**
 * Never instantiated.
 */
public abstract class ActivityModule_ContributeCheckoutActivity {
  private ActivityModule_ContributeCheckoutActivity() {}

  /**
   * A declaration only; its argument type selects which factory is bound.
   */
  public abstract AndroidInjector.Factory bindAndroidInjectorFactory(
      CheckoutActivitySubcomponent.Factory builder);

  public interface CheckoutActivitySubcomponent extends AndroidInjector<CheckoutActivity> {
    @Override
    void inject(CheckoutActivity instance);

    interface Factory extends AndroidInjector.Factory<CheckoutActivity> {
      @Override
      AndroidInjector<CheckoutActivity> create(CheckoutActivity instance);
    }
  }
}
