/*
 * Lets dagger.android inject AuthorizeActivity through a nested subcomponent whose Factory
 * receives the activity and yields its AndroidInjector.
 */
package com.dalsadex.injection;

import com.dalsadex.activity.AuthorizeActivity;

import dagger.android.AndroidInjector;

/**
 * Never instantiated. It only declares the factory binding.
 */
public abstract class ActivityModule_ContributeAuthorizeActivity {
  private ActivityModule_ContributeAuthorizeActivity() {}

  /**
   * Only the parameter type matters here; this class provides no implementation.
   */
  public abstract AndroidInjector.Factory bindAndroidInjectorFactory(
      AuthorizeActivitySubcomponent.Factory builder);

  public interface AuthorizeActivitySubcomponent extends AndroidInjector<AuthorizeActivity> {
    @Override
    void inject(AuthorizeActivity instance);

    interface Factory extends AndroidInjector.Factory<AuthorizeActivity> {
      @Override
      AndroidInjector<AuthorizeActivity> create(AuthorizeActivity instance);
    }
  }
}
