/*
 * Gives AuthorizeVerificationLiveData an injector subcomponent: the nested Factory builds an
 * AndroidInjector for one instance, and that injector's inject call fills the instance's
 * dependencies.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.livedata.AuthorizeVerificationLiveData;

import dagger.android.AndroidInjector;

public abstract class LiveDataModule_ContributeAuthorizeVerificationLiveData {
  /**
   * Private, so nothing outside the class can create or extend it.
   */
  private LiveDataModule_ContributeAuthorizeVerificationLiveData() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AuthorizeVerificationLiveDataSubcomponent.Factory builder);

  public interface AuthorizeVerificationLiveDataSubcomponent extends AndroidInjector<AuthorizeVerificationLiveData> {
    @Override
    void inject(AuthorizeVerificationLiveData instance);

    interface Factory extends AndroidInjector.Factory<AuthorizeVerificationLiveData> {
      @Override
      AndroidInjector<AuthorizeVerificationLiveData> create(AuthorizeVerificationLiveData instance);
    }
  }
}
