/*
 * Sets up injection of DeepLinkActivity through a nested subcomponent; its Factory receives the
 * activity and returns the AndroidInjector that fills it.
 */
package com.dalsadex.injection;

import com.dalsadex.activity.DeepLinkActivity;

import dagger.android.AndroidInjector;

/**
 * Never instantiated. It only maps the subcomponent factory to AndroidInjector.Factory.
 */
public abstract class ActivityModule_ContributeDeepLinkActivity {
  private ActivityModule_ContributeDeepLinkActivity() {}

  /**
   * Declared only; the parameter type decides which factory is bound.
   */
  public abstract AndroidInjector.Factory bindAndroidInjectorFactory(
      DeepLinkActivitySubcomponent.Factory builder);

  public interface DeepLinkActivitySubcomponent extends AndroidInjector<DeepLinkActivity> {
    @Override
    void inject(DeepLinkActivity instance);

    interface Factory extends AndroidInjector.Factory<DeepLinkActivity> {
      @Override
      AndroidInjector<DeepLinkActivity> create(DeepLinkActivity instance);
    }
  }
}
