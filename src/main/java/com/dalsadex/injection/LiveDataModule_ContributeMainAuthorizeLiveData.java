/*
 * Sets up member injection for MainAuthorizeLiveData through a subcomponent whose Factory takes
 * the target object and returns its AndroidInjector.
 */
package com.dalsadex.injection;

import com.dalsadex.lifecycle.livedata.MainAuthorizeLiveData;

import dagger.android.AndroidInjector;

public abstract class LiveDataModule_ContributeMainAuthorizeLiveData {
  private LiveDataModule_ContributeMainAuthorizeLiveData() {}

  /**
   * The parameter is the subcomponent Factory; the return type only widens it to
   * AndroidInjector.Factory<?>.
   */
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MainAuthorizeLiveDataSubcomponent.Factory builder);

  public interface MainAuthorizeLiveDataSubcomponent extends AndroidInjector<MainAuthorizeLiveData> {
    @Override
    void inject(MainAuthorizeLiveData instance);

    interface Factory extends AndroidInjector.Factory<MainAuthorizeLiveData> {
      @Override
      AndroidInjector<MainAuthorizeLiveData> create(MainAuthorizeLiveData instance);
    }
  }
}
