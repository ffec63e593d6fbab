/*
 * Creates UpdateConfigService through its constructor alone, passing the app version name, the
 * properties service and the public config API from providers; nothing is set after construction.
 */
package com.dalsadex.service;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UpdateConfigService_Factory implements Factory<UpdateConfigService> {
  private final Provider<String> appVersionNameProvider;

  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<PublicConfigAPIProvider> publicConfigApiProvider;

  private UpdateConfigService_Factory(Provider<String> appVersionNameProvider,
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<PublicConfigAPIProvider> publicConfigApiProvider) {
    this.appVersionNameProvider = appVersionNameProvider;
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.publicConfigApiProvider = publicConfigApiProvider;
  }

  @Override
  public UpdateConfigService get() {
    // Java evaluates arguments left to right, so the providers are asked in this order: version
    // name, properties service, config API. Each is asked once per get, and each get builds a new
    // UpdateConfigService.
    return newInstance(appVersionNameProvider.get(), propertiesServiceProvider.get(), publicConfigApiProvider.get());
  }

  public static UpdateConfigService_Factory create(
      Provider<String> appVersionNameProvider,
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<PublicConfigAPIProvider> publicConfigApiProvider) {
    return new UpdateConfigService_Factory(appVersionNameProvider, propertiesServiceProvider, publicConfigApiProvider);
  }

  /**
   * Lets a caller build the service from values it already holds, without going through the
   * providers.
   */
  public static UpdateConfigService newInstance(String appVersionName,
      PropertiesService propertiesService, PublicConfigAPIProvider publicConfigApi) {
    return new UpdateConfigService(appVersionName, propertiesService, publicConfigApi);
  }
}
