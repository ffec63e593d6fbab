/*
 * Binds the Factory of a nested subcomponent so that CommunicationsActivity can be injected
 * through the AndroidInjector.Factory type.
 */
package com.dalsadex.injection;

import com.dalsadex.activity.CommunicationsActivity;

import dagger.android.AndroidInjector;

/**
 * Never instantiated. It only declares the factory binding.
 */
public abstract class ActivityModule_ContributeCommunicationsActivity {
  private ActivityModule_ContributeCommunicationsActivity() {}

  public abstract AndroidInjector.Factory bindAndroidInjectorFactory(
      CommunicationsActivitySubcomponent.Factory builder);

  /**
   * Its inject call sets the fields of one CommunicationsActivity instance.
   */
  public interface CommunicationsActivitySubcomponent extends AndroidInjector<CommunicationsActivity> {
    @Override
    void inject(CommunicationsActivity instance);

    interface Factory extends AndroidInjector.Factory<CommunicationsActivity> {
      @Override
      AndroidInjector<CommunicationsActivity> create(CommunicationsActivity instance);
    }
  }
}
