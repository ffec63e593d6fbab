package com.dalsadex.injection;

import dagger.android.AndroidInjector;

/**
 * The private constructor and abstract method make this a binding declaration only. inject and
 * create take any Object.
 */
public abstract class ActivityModule_ContributeCreditsInfoActivity {
  private ActivityModule_ContributeCreditsInfoActivity() {}

  public abstract AndroidInjector.Factory bindAndroidInjectorFactory(
      CreditsInfoActivitySubcomponent.Factory builder);

  public interface CreditsInfoActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
