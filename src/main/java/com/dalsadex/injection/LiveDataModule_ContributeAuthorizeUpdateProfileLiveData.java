/*
 * Defines injection for AuthorizeUpdateProfileLiveData objects: create(instance) on the nested
 * Factory builds an AndroidInjector tied to that object, and inject(instance) then supplies its
 * dependencies.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.livedata.AuthorizeUpdateProfileLiveData;

import dagger.android.AndroidInjector;

public abstract class LiveDataModule_ContributeAuthorizeUpdateProfileLiveData {
  private LiveDataModule_ContributeAuthorizeUpdateProfileLiveData() {}

  /**
   * Exposes the subcomponent factory as a plain AndroidInjector.Factory<?>, the same shape the
   * other contributor classes use.
   */
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AuthorizeUpdateProfileLiveDataSubcomponent.Factory builder);

  public interface AuthorizeUpdateProfileLiveDataSubcomponent extends AndroidInjector<AuthorizeUpdateProfileLiveData> {
    @Override
    void inject(AuthorizeUpdateProfileLiveData instance);

    interface Factory extends AndroidInjector.Factory<AuthorizeUpdateProfileLiveData> {
      @Override
      AndroidInjector<AuthorizeUpdateProfileLiveData> create(AuthorizeUpdateProfileLiveData instance);
    }
  }
}
