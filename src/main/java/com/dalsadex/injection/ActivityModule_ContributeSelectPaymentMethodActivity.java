/*
 * Ties SelectPaymentMethodActivity to its own subcomponent: Factory.create receives the activity
 * and yields an injector whose inject call supplies that activity's dependencies.
 */
package com.dalsadex.injection;

import com.dalsadex.activity.SelectPaymentMethodActivity;

import dagger.android.AndroidInjector;

public abstract class ActivityModule_ContributeSelectPaymentMethodActivity {
  /**
   * Private, so the class is never instantiated; it exists only to carry the abstract
   * declarations.
   */
  private ActivityModule_ContributeSelectPaymentMethodActivity() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SelectPaymentMethodActivitySubcomponent.Factory builder);

  public interface SelectPaymentMethodActivitySubcomponent extends AndroidInjector<SelectPaymentMethodActivity> {
    @Override
    void inject(SelectPaymentMethodActivity instance);

    interface Factory extends AndroidInjector.Factory<SelectPaymentMethodActivity> {
      @Override
      AndroidInjector<SelectPaymentMethodActivity> create(SelectPaymentMethodActivity instance);
    }
  }
}
