/*
 * Produces ProductNavigateHelper instances: get builds one with the no-argument constructor, then
 * sets cartService and propertiesService through ProductNavigateHelper_MembersInjector's static
 * methods. Every get call creates a new helper and calls get once on each provider, in the order
 * cart then properties.
 */
package com.dalsadex.util;

import com.dalsadex.service.CartService;
import com.dalsadex.service.PropertiesService;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProductNavigateHelper_Factory implements Factory<ProductNavigateHelper> {
  private final Provider<CartService> cartServiceProvider;

  private final Provider<PropertiesService> propertiesServiceProvider;

  private ProductNavigateHelper_Factory(Provider<CartService> cartServiceProvider,
      Provider<PropertiesService> propertiesServiceProvider) {
    this.cartServiceProvider = cartServiceProvider;
    this.propertiesServiceProvider = propertiesServiceProvider;
  }

  @Override
  public ProductNavigateHelper get() {
    // Fields are assigned after construction, so the ProductNavigateHelper constructor cannot rely
    // on cartService or propertiesService.
    ProductNavigateHelper instance = newInstance();
    ProductNavigateHelper_MembersInjector.injectCartService(instance, cartServiceProvider.get());
    ProductNavigateHelper_MembersInjector.injectPropertiesService(instance, propertiesServiceProvider.get());
    return instance;
  }

  public static ProductNavigateHelper_Factory create(
      Provider<CartService> cartServiceProvider,
      Provider<PropertiesService> propertiesServiceProvider) {
    return new ProductNavigateHelper_Factory(cartServiceProvider, propertiesServiceProvider);
  }

  // Returns a helper with neither field set; both must be injected before use.
  public static ProductNavigateHelper newInstance() {
    return new ProductNavigateHelper();
  }
}
