/*
 * Fills an EditGiftCardActivity's four service fields. MainNavigationActivity's setters accept
 * this instance because it is a subtype of that class, so the inherited pair needs no setters
 * here; only prices and product editing are written by this injector. Each injectMembers call asks
 * every provider once, in field order.
 */
package com.dalsadex.activity;

import com.dalsadex.service.CartService;
import com.dalsadex.service.PricesService;
import com.dalsadex.service.ProductEditService;
import com.dalsadex.service.PropertiesService;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * propertiesService and cartService are set through MainNavigationActivity's injector, then the
 * gift card's own services.
 */
public final class EditGiftCardActivity_MembersInjector implements MembersInjector<EditGiftCardActivity> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<CartService> cartServiceProvider;

  private final Provider<PricesService> pricesServiceProvider;

  private final Provider<ProductEditService> productEditServiceProvider;

  private EditGiftCardActivity_MembersInjector(Provider<PropertiesService> propertiesServiceProvider, Provider<CartService> cartServiceProvider, Provider<PricesService> pricesServiceProvider, Provider<ProductEditService> productEditServiceProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.cartServiceProvider = cartServiceProvider;
    this.pricesServiceProvider = pricesServiceProvider;
    this.productEditServiceProvider = productEditServiceProvider;
  }

  @Override
  public void injectMembers(EditGiftCardActivity instance) {
    // Inherited fields are set first; a throwing provider here leaves both gift-card fields unset
    // for this call.
    MainNavigationActivity_MembersInjector.injectPropertiesService(instance, propertiesServiceProvider.get());
    MainNavigationActivity_MembersInjector.injectCartService(instance, cartServiceProvider.get());
    injectPricesService(instance, pricesServiceProvider.get());
    injectProductEditService(instance, productEditServiceProvider.get());
  }

  /**
   * Arguments are positional; each provider has a distinct type, so a misordered call fails to
   * compile.
   */
  public static MembersInjector<EditGiftCardActivity> create(Provider<PropertiesService> propertiesServiceProvider, Provider<CartService> cartServiceProvider, Provider<PricesService> pricesServiceProvider, Provider<ProductEditService> productEditServiceProvider) {
    return new EditGiftCardActivity_MembersInjector(propertiesServiceProvider, cartServiceProvider, pricesServiceProvider, productEditServiceProvider);
  }

  public static void injectPricesService(EditGiftCardActivity instance, PricesService pricesService) {
    // Same direct write as the other setters; callable on its own to replace only pricesService.
    instance.pricesService = pricesService;
  }

  public static void injectProductEditService(EditGiftCardActivity instance, ProductEditService productEditService) {
    // Direct assignment without a null check; productEditService must stay visible to this
    // package.
    instance.productEditService = productEditService;
  }
}
