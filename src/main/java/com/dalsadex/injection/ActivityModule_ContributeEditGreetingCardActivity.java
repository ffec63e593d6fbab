package com.dalsadex.injection;

import dagger.android.AndroidInjector;

/**
 * Never instantiated. It only declares the factory binding. inject and create accept any Object
 * without a type check.
 */
public abstract class ActivityModule_ContributeEditGreetingCardActivity {
  private ActivityModule_ContributeEditGreetingCardActivity() {}

  public abstract AndroidInjector.Factory bindAndroidInjectorFactory(
      EditGreetingCardActivitySubcomponent.Factory builder);

  public interface EditGreetingCardActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
