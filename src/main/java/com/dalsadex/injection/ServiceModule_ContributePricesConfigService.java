package com.dalsadex.injection;

import dagger.android.AndroidInjector;

/**
 * Abstract with a private constructor, so it is never instantiated.
 */
public abstract class ServiceModule_ContributePricesConfigService {
  private ServiceModule_ContributePricesConfigService() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PricesConfigServiceSubcomponent.Factory builder);

  /**
   * inject accepts any Object, so the argument type is not checked by the compiler.
   */
  public interface PricesConfigServiceSubcomponent extends AndroidInjector<Object> {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory<Object> {
      @Override
      AndroidInjector<Object> create(Object instance);
    }
  }
}
