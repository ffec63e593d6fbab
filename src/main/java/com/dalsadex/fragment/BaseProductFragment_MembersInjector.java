/*
 * Injects six dependencies into an existing BaseProductFragment. The properties and product
 * services are written through BaseProductCreateFragment_MembersInjector's setters, which accept a
 * BaseProductFragment as their instance argument; the navigate helper, prices, cart and error
 * tracker use setters defined here. The constructor and create take the six providers in one fixed
 * order, and injectMembers fetches one value from each in that same order.
 */
package com.dalsadex.fragment;

import com.dalsadex.service.CartService;
import com.dalsadex.service.PricesService;
import com.dalsadex.service.ProductService;
import com.dalsadex.service.PropertiesService;
import com.dalsadex.tracking.ErrorTracker;
import com.dalsadex.util.ProductNavigateHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class BaseProductFragment_MembersInjector implements MembersInjector<BaseProductFragment> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<ProductService> productServiceProvider;

  private final Provider<ProductNavigateHelper> productNavigateHelperProvider;

  private final Provider<PricesService> pricesServiceProvider;

  private final Provider<CartService> cartServiceProvider;

  private final Provider<ErrorTracker> errorTrackerProvider;

  private BaseProductFragment_MembersInjector(Provider<PropertiesService> propertiesServiceProvider,
      Provider<ProductService> productServiceProvider,
      Provider<ProductNavigateHelper> productNavigateHelperProvider,
      Provider<PricesService> pricesServiceProvider, Provider<CartService> cartServiceProvider,
      Provider<ErrorTracker> errorTrackerProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.productServiceProvider = productServiceProvider;
    this.productNavigateHelperProvider = productNavigateHelperProvider;
    this.pricesServiceProvider = pricesServiceProvider;
    this.cartServiceProvider = cartServiceProvider;
    this.errorTrackerProvider = errorTrackerProvider;
  }

  @Override
  public void injectMembers(BaseProductFragment instance) {
    // The two inherited fields are written by the parent injector's setters, so this class defines
    // no setter for them; those setters must stay public and static for this call to compile.
    BaseProductCreateFragment_MembersInjector.injectPropertiesService(instance, propertiesServiceProvider.get());
    BaseProductCreateFragment_MembersInjector.injectProductService(instance, productServiceProvider.get());
    injectProductNavigateHelper(instance, productNavigateHelperProvider.get());
    injectPricesService(instance, pricesServiceProvider.get());
    injectCartService(instance, cartServiceProvider.get());
    injectErrorTracker(instance, errorTrackerProvider.get());
  }

  /**
   * Parameter order matches the constructor; the six Provider types all differ, so a mis-ordered
   * call fails to compile rather than crossing two services.
   */
  public static MembersInjector<BaseProductFragment> create(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<ProductService> productServiceProvider,
      Provider<ProductNavigateHelper> productNavigateHelperProvider,
      Provider<PricesService> pricesServiceProvider, Provider<CartService> cartServiceProvider,
      Provider<ErrorTracker> errorTrackerProvider) {
    return new BaseProductFragment_MembersInjector(propertiesServiceProvider, productServiceProvider, productNavigateHelperProvider, pricesServiceProvider, cartServiceProvider, errorTrackerProvider);
  }

  public static void injectProductNavigateHelper(BaseProductFragment instance,
      ProductNavigateHelper productNavigateHelper) {
    instance.productNavigateHelper = productNavigateHelper;
  }

  public static void injectPricesService(BaseProductFragment instance,
      PricesService pricesService) {
    instance.pricesService = pricesService;
  }

  public static void injectCartService(BaseProductFragment instance, CartService cartService) {
    instance.cartService = cartService;
  }

  /**
   * Like every setter here this only assigns the field, with no null check, so a null ErrorTracker
   * from the provider is stored unchanged.
   */
  public static void injectErrorTracker(BaseProductFragment instance, ErrorTracker errorTracker) {
    instance.errorTracker = errorTracker;
  }
}
