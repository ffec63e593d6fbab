package com.dalsadex.injection;

import dagger.android.AndroidInjector;

/**
 * Never instantiated. It only maps the subcomponent factory to AndroidInjector.Factory. inject and
 * create accept any Object.
 */
public abstract class ActivityModule_ContributeDeepLinkActivity {
  private ActivityModule_ContributeDeepLinkActivity() {}

  public abstract AndroidInjector.Factory bindAndroidInjectorFactory(
      DeepLinkActivitySubcomponent.Factory builder);

  public interface DeepLinkActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
