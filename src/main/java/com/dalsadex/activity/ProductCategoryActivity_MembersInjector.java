/*
 * Dagger members injector for ProductCategoryActivity that receives five providers at
 * construction. Each injectMembers call draws one value from the properties provider and then one
 * from the cart provider. It hands each value to a static setter that belongs to
 * MainNavigationActivity's injector, so both fields are assigned by that class rather than here.
 */
package com.dalsadex.activity;

import com.dalsadex.data.domain.Market;
import com.dalsadex.service.CartService;
import com.dalsadex.service.PricesService;
import com.dalsadex.service.PropertiesService;
import com.dalsadex.util.ProductNavigateHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills two fields on ProductCategoryActivity, both set through
 * MainNavigationActivity_MembersInjector's static setters, which only compiles while this activity
 * can be passed where that injector expects its own type.
 */
public final class ProductCategoryActivity_MembersInjector implements MembersInjector<ProductCategoryActivity> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<CartService> cartServiceProvider;

  private final Provider<PricesService> pricesServiceProvider;

  private final Provider<ProductNavigateHelper> productNavigateHelperProvider;

  private final Provider<Market> appMarketProvider;

  /**
   * Stores the providers exactly as given; create forwards its arguments in this same order.
   */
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
    // Calling get() on every injection asks the provider afresh, so whether the activity shares
    // one PropertiesService with others depends on how that provider is bound.
    MainNavigationActivity_MembersInjector.injectPropertiesService(instance, propertiesServiceProvider.get());
    // The cart service is fetched and set only after the properties service; if the first provider
    // or setter throws, this field stays unset.
    MainNavigationActivity_MembersInjector.injectCartService(instance, cartServiceProvider.get());
  }
}
