package com.dalsadex.injection;

import dagger.android.AndroidInjector;

/**
 * Abstract with a private constructor, so it only carries the binding declaration.
 */
public abstract class LiveDataModule_ContributeMainAuthorizeLiveData {
  private LiveDataModule_ContributeMainAuthorizeLiveData() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MainAuthorizeLiveDataSubcomponent.Factory builder);

  /**
   * inject takes Object, so any value type-checks at compile time.
   */
  public interface MainAuthorizeLiveDataSubcomponent extends AndroidInjector<Object> {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory<Object> {
      @Override
      AndroidInjector<Object> create(Object instance);
    }
  }
}
