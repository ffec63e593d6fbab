package com.dalsadex.injection;

import dagger.android.AndroidInjector;

/**
 * Never instantiated. It only declares the factory binding. inject and create take any Object,
 * with no type check here.
 */
public abstract class ActivityModule_ContributeDeleteAccountConfirmationActivity {
  private ActivityModule_ContributeDeleteAccountConfirmationActivity() {}

  public abstract AndroidInjector.Factory bindAndroidInjectorFactory(
      DeleteAccountConfirmationActivitySubcomponent.Factory builder);

  public interface DeleteAccountConfirmationActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
