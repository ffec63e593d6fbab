/*
 * Populates three fields of a ProductCategoryFragment from Dagger providers: the navigation
 * helper, the app Market and the category adapter. create stores the providers. injectMembers
 * calls get() on each in the fixed order helper, market, adapter, and passes every result to its
 * static setter. Because the setters only assign fields, any one of them can be used alone to set
 * a single dependency without touching the others.
 */
package com.dalsadex.fragment;

import com.dalsadex.adapter.ProductCategoryAdapter;
import com.dalsadex.data.domain.Market;
import com.dalsadex.util.ProductNavigateHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ProductCategoryFragment_MembersInjector implements MembersInjector<ProductCategoryFragment> {
  private final Provider<ProductNavigateHelper> productNavigateHelperProvider;

  private final Provider<Market> appMarketProvider;

  /**
   * Read once per injectMembers call, so each injected fragment receives whatever adapter the
   * binding yields at that moment.
   */
  private final Provider<ProductCategoryAdapter> adapterProvider;

  private ProductCategoryFragment_MembersInjector(
      Provider<ProductNavigateHelper> productNavigateHelperProvider,
      Provider<Market> appMarketProvider, Provider<ProductCategoryAdapter> adapterProvider) {
    this.productNavigateHelperProvider = productNavigateHelperProvider;
    this.appMarketProvider = appMarketProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<ProductCategoryFragment> create(
      Provider<ProductNavigateHelper> productNavigateHelperProvider,
      Provider<Market> appMarketProvider, Provider<ProductCategoryAdapter> adapterProvider) {
    return new ProductCategoryFragment_MembersInjector(productNavigateHelperProvider, appMarketProvider, adapterProvider);
  }

  @Override
  public void injectMembers(ProductCategoryFragment instance) {
    // None of the three fields reads another, so this order only matters if a provider's get() has
    // side effects or throws, which stops the later assignments.
    injectProductNavigateHelper(instance, productNavigateHelperProvider.get());
    injectAppMarket(instance, appMarketProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectProductNavigateHelper(ProductCategoryFragment instance,
      ProductNavigateHelper productNavigateHelper) {
    instance.productNavigateHelper = productNavigateHelper;
  }

  public static void injectAppMarket(ProductCategoryFragment instance, Market appMarket) {
    instance.appMarket = appMarket;
  }

  public static void injectAdapter(ProductCategoryFragment instance,
      ProductCategoryAdapter adapter) {
    instance.adapter = adapter;
  }
}
