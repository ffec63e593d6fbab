package com.dalsadex.injection;

import dagger.android.AndroidInjector;

/**
 * Never instantiated; the private constructor leaves only the abstract binding method.
 */
public abstract class ServiceModule_ContributeAnalyticsEventHelper {
  private ServiceModule_ContributeAnalyticsEventHelper() {}

  /**
   * Exposes InjectionsSubcomponent.Factory as a plain AndroidInjector.Factory.
   */
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(InjectionsSubcomponent.Factory builder);

  public interface InjectionsSubcomponent extends AndroidInjector<Object> {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory<Object> {
      @Override
      AndroidInjector<Object> create(Object instance);
    }
  }
}
