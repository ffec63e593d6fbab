/*
 * Dagger module that declares a subcomponent for injecting CatalogConfigService and adds its
 * factory to the map of AndroidInjector factories, keyed by CatalogConfigService's class.
 * dagger.android uses that map to find the factory when it injects a CatalogConfigService
 * instance.
 */
package com.dalsadex.injection;

import com.dalsadex.service.CatalogConfigService;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = ServiceModule_ContributeCatalogConfigService.CatalogConfigServiceSubcomponent.class
)
public abstract class ServiceModule_ContributeCatalogConfigService {
  private ServiceModule_ContributeCatalogConfigService() {}

  /**
   * The class key must match the runtime class being injected, because the lookup is by exact
   * class.
   */
  @Binds
  @IntoMap
  @ClassKey(CatalogConfigService.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CatalogConfigServiceSubcomponent.Factory builder);

  @Subcomponent
  public interface CatalogConfigServiceSubcomponent extends AndroidInjector<CatalogConfigService> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CatalogConfigService> {}
  }
}
