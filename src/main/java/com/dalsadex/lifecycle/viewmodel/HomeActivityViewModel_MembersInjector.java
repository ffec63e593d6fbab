/*
 * Completes a HomeActivityViewModel by writing nine dependencies into it, including plain values
 * for the app version name and market alongside services. create records one provider per
 * dependency; injectMembers then pulls a value from each in turn. The first two are written
 * through DeepLinkViewModel_MembersInjector's static setters, so this class has no setters for
 * them; the remaining seven go through the setters below, each a direct field assignment.
 */
package com.dalsadex.lifecycle.viewmodel;

import com.dalsadex.data.domain.Market;
import com.dalsadex.service.CartService;
import com.dalsadex.service.ProductService;
import com.dalsadex.service.PropertiesService;
import com.dalsadex.service.ProtectedAPIProvider;
import com.dalsadex.service.PublicConfigAPIProvider;
import com.dalsadex.service.UpdateConfigService;
import com.dalsadex.util.ProductNavigateHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class HomeActivityViewModel_MembersInjector implements MembersInjector<HomeActivityViewModel> {
  private final Provider<PublicConfigAPIProvider> publicConfigApiProvider;

  private final Provider<ProductNavigateHelper> productNavigateHelperProvider;

  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<ProtectedAPIProvider> protectedApiProvider;

  private final Provider<UpdateConfigService> updateConfigServiceProvider;

  private final Provider<ProductService> productServiceProvider;

  private final Provider<CartService> cartServiceProvider;

  private final Provider<String> appVersionNameProvider;

  private final Provider<Market> appMarketProvider;

  /**
   * Private: callers use create, which forwards the same nine providers in the same order.
   */
  private HomeActivityViewModel_MembersInjector(
      Provider<PublicConfigAPIProvider> publicConfigApiProvider,
      Provider<ProductNavigateHelper> productNavigateHelperProvider,
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<ProtectedAPIProvider> protectedApiProvider,
      Provider<UpdateConfigService> updateConfigServiceProvider,
      Provider<ProductService> productServiceProvider,
      Provider<CartService> cartServiceProvider, Provider<String> appVersionNameProvider,
      Provider<Market> appMarketProvider) {
    this.publicConfigApiProvider = publicConfigApiProvider;
    this.productNavigateHelperProvider = productNavigateHelperProvider;
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.protectedApiProvider = protectedApiProvider;
    this.updateConfigServiceProvider = updateConfigServiceProvider;
    this.productServiceProvider = productServiceProvider;
    this.cartServiceProvider = cartServiceProvider;
    this.appVersionNameProvider = appVersionNameProvider;
    this.appMarketProvider = appMarketProvider;
  }

  public static MembersInjector<HomeActivityViewModel> create(
      Provider<PublicConfigAPIProvider> publicConfigApiProvider,
      Provider<ProductNavigateHelper> productNavigateHelperProvider,
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<ProtectedAPIProvider> protectedApiProvider,
      Provider<UpdateConfigService> updateConfigServiceProvider,
      Provider<ProductService> productServiceProvider,
      Provider<CartService> cartServiceProvider, Provider<String> appVersionNameProvider,
      Provider<Market> appMarketProvider) {
    return new HomeActivityViewModel_MembersInjector(publicConfigApiProvider,
        productNavigateHelperProvider, propertiesServiceProvider, protectedApiProvider, updateConfigServiceProvider, productServiceProvider, cartServiceProvider, appVersionNameProvider, appMarketProvider);
  }

  /**
   * The deep-link setters must accept a HomeActivityViewModel for these calls to compile, so
   * changing their parameter type there affects this method too. Each get() runs at injection
   * time, not when the injector was built, so a provider's value can differ between two view
   * models injected by the same injector.
   */
  @Override
  public void injectMembers(HomeActivityViewModel instance) {
    DeepLinkViewModel_MembersInjector.injectPublicConfigApi(instance, publicConfigApiProvider.get());
    DeepLinkViewModel_MembersInjector.injectProductNavigateHelper(instance, productNavigateHelperProvider.get());
    injectPropertiesService(instance, propertiesServiceProvider.get());
    injectProtectedApi(instance, protectedApiProvider.get());
    injectUpdateConfigService(instance, updateConfigServiceProvider.get());
    injectProductService(instance, productServiceProvider.get());
    injectCartService(instance, cartServiceProvider.get());
    // The version name arrives as a bare String from its own provider and is written into the
    // field as given.
    injectAppVersionName(instance, appVersionNameProvider.get());
    injectAppMarket(instance, appMarketProvider.get());
  }

  /**
   * Public and static, in the same way the deep-link setters are reused above, so another injector
   * can set these fields on an instance it handles.
   */
  public static void injectPropertiesService(HomeActivityViewModel instance,
      PropertiesService propertiesService) {
    instance.propertiesService = propertiesService;
  }

  public static void injectProtectedApi(HomeActivityViewModel instance,
      ProtectedAPIProvider protectedApi) {
    instance.protectedApi = protectedApi;
  }

  public static void injectUpdateConfigService(HomeActivityViewModel instance,
      UpdateConfigService updateConfigService) {
    instance.updateConfigService = updateConfigService;
  }

  public static void injectProductService(HomeActivityViewModel instance,
      ProductService productService) {
    instance.productService = productService;
  }

  public static void injectCartService(HomeActivityViewModel instance, CartService cartService) {
    instance.cartService = cartService;
  }

  /**
   * Both value setters take the value exactly as the provider gave it; nothing in this class
   * derives or checks it.
   */
  public static void injectAppVersionName(HomeActivityViewModel instance, String appVersionName) {
    instance.appVersionName = appVersionName;
  }

  public static void injectAppMarket(HomeActivityViewModel instance, Market appMarket) {
    instance.appMarket = appMarket;
  }
}
