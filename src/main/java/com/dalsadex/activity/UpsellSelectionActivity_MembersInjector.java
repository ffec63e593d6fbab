/*
 * Wires four dependencies into an UpsellSelectionActivity from providers held since create. The
 * property and cart services are written through MainNavigationActivity_MembersInjector's static
 * helpers, while prices and layout config use the two setters here. injectMembers calls all four
 * in that order, one get per provider per call.
 */
package com.dalsadex.activity;

import com.dalsadex.service.CartService;
import com.dalsadex.service.LayoutConfigService;
import com.dalsadex.service.PricesService;
import com.dalsadex.service.PropertiesService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class UpsellSelectionActivity_MembersInjector implements MembersInjector<UpsellSelectionActivity> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<CartService> cartServiceProvider;

  private final Provider<PricesService> pricesServiceProvider;

  private final Provider<LayoutConfigService> layoutConfigServiceProvider;

  /**
   * No provider is checked here; a null one surfaces as an exception at its get call inside
   * injectMembers.
   */
  private UpsellSelectionActivity_MembersInjector(Provider<PropertiesService> propertiesServiceProvider, Provider<CartService> cartServiceProvider, Provider<PricesService> pricesServiceProvider, Provider<LayoutConfigService> layoutConfigServiceProvider) {  
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.cartServiceProvider = cartServiceProvider;
    this.pricesServiceProvider = pricesServiceProvider;
    this.layoutConfigServiceProvider = layoutConfigServiceProvider;
  }

  @Override
  public void injectMembers(UpsellSelectionActivity instance) {
    // These first two setters live in another injector class, so this class exposes no helper for
    // those two fields.
    MainNavigationActivity_MembersInjector.injectPropertiesService(instance, propertiesServiceProvider.get());
    MainNavigationActivity_MembersInjector.injectCartService(instance, cartServiceProvider.get());
    injectPricesService(instance, pricesServiceProvider.get());
    injectLayoutConfigService(instance, layoutConfigServiceProvider.get());
  }

  public static MembersInjector<UpsellSelectionActivity> create(Provider<PropertiesService> propertiesServiceProvider, Provider<CartService> cartServiceProvider, Provider<PricesService> pricesServiceProvider, Provider<LayoutConfigService> layoutConfigServiceProvider) {  
    return new UpsellSelectionActivity_MembersInjector(propertiesServiceProvider, cartServiceProvider, pricesServiceProvider, layoutConfigServiceProvider);
  }

  /**
   * Static and field-only, so prices can be set alone; it does not touch the other three fields.
   */
  public static void injectPricesService(UpsellSelectionActivity instance, PricesService pricesService) {
    instance.pricesService = pricesService;
  }

  public static void injectLayoutConfigService(UpsellSelectionActivity instance, LayoutConfigService layoutConfigService) {
    instance.layoutConfigService = layoutConfigService;
  }
}
