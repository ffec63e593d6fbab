/*
 * Assigns the cartService and propertiesService fields of an existing ProductNavigateHelper from
 * two stored providers. injectMembers fetches cart first, then properties, and hands each value to
 * a static inject method. ProductNavigateHelper_Factory reuses those same static methods right
 * after construction, so both creation paths fill the fields identically.
 */
package com.dalsadex.util;

import com.dalsadex.service.CartService;
import com.dalsadex.service.PropertiesService;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProductNavigateHelper_MembersInjector implements MembersInjector<ProductNavigateHelper> {
  private final Provider<CartService> cartServiceProvider;

  private final Provider<PropertiesService> propertiesServiceProvider;

  private ProductNavigateHelper_MembersInjector(Provider<CartService> cartServiceProvider,
      Provider<PropertiesService> propertiesServiceProvider) {
    this.cartServiceProvider = cartServiceProvider;
    this.propertiesServiceProvider = propertiesServiceProvider;
  }

  // If the cart provider throws, propertiesService is left untouched because it is fetched second.
  @Override
  public void injectMembers(ProductNavigateHelper instance) {
    injectCartService(instance, cartServiceProvider.get());
    injectPropertiesService(instance, propertiesServiceProvider.get());
  }

  // Returns the injector through the MembersInjector interface; the constructor is private, so
  // this is the only way to obtain it.
  public static MembersInjector<ProductNavigateHelper> create(
      Provider<CartService> cartServiceProvider,
      Provider<PropertiesService> propertiesServiceProvider) {
    return new ProductNavigateHelper_MembersInjector(cartServiceProvider, propertiesServiceProvider);
  }

  // Direct field write; the field must be visible from this package, and a null value is stored as
  // given.
  public static void injectCartService(ProductNavigateHelper instance, CartService cartService) {
    instance.cartService = cartService;
  }

  public static void injectPropertiesService(ProductNavigateHelper instance,
      PropertiesService propertiesService) {
    instance.propertiesService = propertiesService;
  }
}
