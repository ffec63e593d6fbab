/*
 * Produces BrazeService instances: get builds one through the no-argument constructor, then sets
 * brazeApi and propertiesService through BrazeService_MembersInjector's static methods. Every get
 * call creates a new BrazeService and calls get once on each of the two providers.
 */
package com.dalsadex.util;

import com.dalsadex.service.BrazeApiProvider;
import com.dalsadex.service.PropertiesService;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BrazeService_Factory implements Factory<BrazeService> {
  private final Provider<BrazeApiProvider> brazeApiProvider;

  private final Provider<PropertiesService> propertiesServiceProvider;

  private BrazeService_Factory(Provider<BrazeApiProvider> brazeApiProvider,
      Provider<PropertiesService> propertiesServiceProvider) {
    this.brazeApiProvider = brazeApiProvider;
    this.propertiesServiceProvider = propertiesServiceProvider;
  }

  @Override
  public BrazeService get() {
    // Dependencies are assigned after construction, so the BrazeService constructor runs while
    // both fields are still unset.
    BrazeService instance = newInstance();
    BrazeService_MembersInjector.injectBrazeApi(instance, brazeApiProvider.get());
    BrazeService_MembersInjector.injectPropertiesService(instance, propertiesServiceProvider.get());
    return instance;
  }

  public static BrazeService_Factory create(Provider<BrazeApiProvider> brazeApiProvider,
      Provider<PropertiesService> propertiesServiceProvider) {
    return new BrazeService_Factory(brazeApiProvider, propertiesServiceProvider);
  }

  // Returns an object with no dependencies set; callers using it directly must inject both fields
  // themselves.
  public static BrazeService newInstance() {
    return new BrazeService();
  }
}
