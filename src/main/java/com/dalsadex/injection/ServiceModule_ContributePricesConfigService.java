/*
 * Declares an injector for PricesConfigService: the nested Factory creates an AndroidInjector for
 * a given service object, whose inject call supplies that object's dependencies.
 */
package com.dalsadex.injection;

import com.dalsadex.service.PricesConfigService;

import dagger.android.AndroidInjector;

public abstract class ServiceModule_ContributePricesConfigService {
  /**
   * Private constructor keeps this declaration-only class from being instantiated.
   */
  private ServiceModule_ContributePricesConfigService() {}

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PricesConfigServiceSubcomponent.Factory builder);

  public interface PricesConfigServiceSubcomponent extends AndroidInjector<PricesConfigService> {
    @Override
    void inject(PricesConfigService instance);

    interface Factory extends AndroidInjector.Factory<PricesConfigService> {
      @Override
      AndroidInjector<PricesConfigService> create(PricesConfigService instance);
    }
  }
}
