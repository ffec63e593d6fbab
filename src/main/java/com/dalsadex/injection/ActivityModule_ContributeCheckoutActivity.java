package com.dalsadex.injection;

import dagger.android.AndroidInjector;

/**
 * Never instantiated. It only binds the subcomponent factory as AndroidInjector.Factory, and
 * inject and create accept any Object.
 */
public abstract class ActivityModule_ContributeCheckoutActivity {
  private ActivityModule_ContributeCheckoutActivity() {}

  public abstract AndroidInjector.Factory bindAndroidInjectorFactory(
      CheckoutActivitySubcomponent.Factory builder);

  public interface CheckoutActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
