package com.dalsadex.activity;

import com.dalsadex.data.domain.Market;
import com.dalsadex.service.CartService;
import com.dalsadex.service.PricesService;
import com.dalsadex.service.PropertiesService;
import com.dalsadex.util.ProductNavigateHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills five fields on ProductCategoryActivity. Two are set through
 * MainNavigationActivity_MembersInjector's static setters, which only compiles while this activity
 * can be passed where that injector expects its own type.
 */
public final class ProductCategoryActivity_MembersInjector implements MembersInjector<ProductCategoryActivity> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<CartService> cartServiceProvider;

  private final Provider<PricesService> pricesServiceProvider;

  private final Provider<ProductNavigateHelper> productNavigateHelperProvider;

  private final Provider<Market> appMarketProvider;

  public ProductCategoryActivity_MembersInjector(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<CartService> cartServiceProvider, Provider<PricesService> pricesServiceProvider,
      Provider<ProductNavigateHelper> productNavigateHelperProvider,
      Provider<Market> appMarketProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.cartServiceProvider = cartServiceProvider;
    this.pricesServiceProvider = pricesServiceProvider;
    this.productNavigateHelperProvider = productNavigateHelperProvider;
    this.appMarketProvider = appMarketProvider;
  }

  public static MembersInjector<ProductCategoryActivity>

  create(Provider<PropertiesService> propertiesServiceProvider,
      Provider<CartService> cartServiceProvider, Provider<PricesService> pricesServiceProvider,
      Provider<ProductNavigateHelper> productNavigateHelperProvider,
      Provider<Market> appMarketProvider) {
    return new ProductCategoryActivity_MembersInjector(
        propertiesServiceProvider,

        cartServiceProvider,

        pricesServiceProvider,

        productNavigateHelperProvider,

        appMarketProvider);
  }

  @Override
  public void injectMembers(ProductCategoryActivity instance) {
    // The properties and cart fields go in first, through the other injector, and this class's own
    // fields follow. Each get() runs in this order, so a throwing provider leaves the later fields
    // unset.
    MainNavigationActivity_MembersInjector.injectPropertiesService(instance, propertiesServiceProvider.get());
    MainNavigationActivity_MembersInjector.injectCartService(instance, cartServiceProvider.get());
    injectPricesService(instance, pricesServiceProvider.get());
    injectProductNavigateHelper(instance, productNavigateHelperProvider.get());
    // No null check happens in this method, so whatever the market provider returns is assigned as
    // is.
    injectAppMarket(instance, appMarketProvider.get());
  }

  public static void injectPricesService(ProductCategoryActivity instance,
      PricesService pricesService) {
    instance.pricesService = pricesService;
  }

  public static void injectProductNavigateHelper(ProductCategoryActivity instance,
      ProductNavigateHelper productNavigateHelper) {
    instance.productNavigateHelper = productNavigateHelper;
  }

  public static void injectAppMarket(ProductCategoryActivity instance, Market appMarket) {
    instance.appMarket = appMarket;
  }
}
