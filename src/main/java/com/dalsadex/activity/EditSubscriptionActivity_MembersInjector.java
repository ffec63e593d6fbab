/*
 * Fills an EditSubscriptionActivity's three service fields. The inherited two are written by
 * MainNavigationActivity's static setters, which take this instance as its supertype.
 * pricesService is written by this injector's own setter. Each injectMembers call asks all three
 * providers once, in that order.
 */
package com.dalsadex.activity;

import com.dalsadex.service.CartService;
import com.dalsadex.service.PricesService;
import com.dalsadex.service.PropertiesService;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * propertiesService and cartService are set through MainNavigationActivity's injector, then
 * pricesService.
 */
public final class EditSubscriptionActivity_MembersInjector implements MembersInjector<EditSubscriptionActivity> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<CartService> cartServiceProvider;

  private final Provider<PricesService> pricesServiceProvider;

  private EditSubscriptionActivity_MembersInjector(Provider<PropertiesService> propertiesServiceProvider, Provider<CartService> cartServiceProvider, Provider<PricesService> pricesServiceProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.cartServiceProvider = cartServiceProvider;
    this.pricesServiceProvider = pricesServiceProvider;
  }

  @Override
  public void injectMembers(EditSubscriptionActivity instance) {
    // Inherited fields go first. If a provider throws partway, fields after it keep their earlier
    // values.
    MainNavigationActivity_MembersInjector.injectPropertiesService(instance, propertiesServiceProvider.get());
    MainNavigationActivity_MembersInjector.injectCartService(instance, cartServiceProvider.get());
    injectPricesService(instance, pricesServiceProvider.get());
  }

  /**
   * The three providers have distinct types, so passing them out of order does not compile.
   */
  public static MembersInjector<EditSubscriptionActivity> create(Provider<PropertiesService> propertiesServiceProvider, Provider<CartService> cartServiceProvider, Provider<PricesService> pricesServiceProvider) {
    return new EditSubscriptionActivity_MembersInjector(propertiesServiceProvider, cartServiceProvider, pricesServiceProvider);
  }

  public static void injectPricesService(EditSubscriptionActivity instance, PricesService pricesService) {
    // Direct write with no null check, callable alone to replace only this field.
    instance.pricesService = pricesService;
  }
}
