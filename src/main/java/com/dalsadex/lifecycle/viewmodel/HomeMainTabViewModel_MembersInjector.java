/*
 * Wires a HomeMainTabViewModel to the services it uses once it has been constructed. create keeps
 * one provider per dependency, and injectMembers fetches a value from each and passes it to the
 * matching static setter, which assigns the field directly. Unlike the home activity injector,
 * every field here is set through this class's own setters.
 */
package com.dalsadex.lifecycle.viewmodel;

import com.dalsadex.service.PricesService;
import com.dalsadex.service.PropertiesService;
import com.dalsadex.service.PublicAPIProvider;
import com.dalsadex.service.PublicConfigAPIProvider;
import com.dalsadex.service.UserService;
import com.dalsadex.util.ProductNavigateHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Holds only providers, so it can inject any number of tab view models; each injection calls get()
 * once per provider.
 */
public final class HomeMainTabViewModel_MembersInjector implements MembersInjector<HomeMainTabViewModel> {
  private final Provider<UserService> userServiceProvider;

  private final Provider<ProductNavigateHelper> productNavigateHelperProvider;

  private final Provider<PricesService> pricesServiceProvider;

  private final Provider<PublicAPIProvider> publicApiProvider;

  private final Provider<PublicConfigAPIProvider> publicConfigApiProvider;

  private final Provider<PropertiesService> propertiesServiceProvider;

  /**
   * Private; create is the single way to obtain an injector and passes the providers through
   * unchanged.
   */
  private HomeMainTabViewModel_MembersInjector(Provider<UserService> userServiceProvider,
      Provider<ProductNavigateHelper> productNavigateHelperProvider,
      Provider<PricesService> pricesServiceProvider,
      Provider<PublicAPIProvider> publicApiProvider,
      Provider<PublicConfigAPIProvider> publicConfigApiProvider,
      Provider<PropertiesService> propertiesServiceProvider) {
    this.userServiceProvider = userServiceProvider;
    this.productNavigateHelperProvider = productNavigateHelperProvider;
    this.pricesServiceProvider = pricesServiceProvider;
    this.publicApiProvider = publicApiProvider;
    this.publicConfigApiProvider = publicConfigApiProvider;
    this.propertiesServiceProvider = propertiesServiceProvider;
  }

  public static MembersInjector<HomeMainTabViewModel> create(
      Provider<UserService> userServiceProvider,
      Provider<ProductNavigateHelper> productNavigateHelperProvider,
      Provider<PricesService> pricesServiceProvider,
      Provider<PublicAPIProvider> publicApiProvider,
      Provider<PublicConfigAPIProvider> publicConfigApiProvider,
      Provider<PropertiesService> propertiesServiceProvider) {
    return new HomeMainTabViewModel_MembersInjector(userServiceProvider, productNavigateHelperProvider, pricesServiceProvider, publicApiProvider, publicConfigApiProvider, propertiesServiceProvider);
  }

  /**
   * The call order fixes the order in which the providers are queried; a provider that throws
   * stops the sequence, leaving later fields such as the properties service unset by this call.
   */
  @Override
  public void injectMembers(HomeMainTabViewModel instance) {
    injectUserService(instance, userServiceProvider.get());
    injectProductNavigateHelper(instance, productNavigateHelperProvider.get());
    injectPricesService(instance, pricesServiceProvider.get());
    injectPublicApi(instance, publicApiProvider.get());
    injectPublicConfigApi(instance, publicConfigApiProvider.get());
    injectPropertiesService(instance, propertiesServiceProvider.get());
  }

  /**
   * Each static setter assigns without reading the instance's current value, so calling it again
   * replaces an earlier injection.
   */
  public static void injectUserService(HomeMainTabViewModel instance, UserService userService) {
    instance.userService = userService;
  }

  public static void injectProductNavigateHelper(HomeMainTabViewModel instance,
      ProductNavigateHelper productNavigateHelper) {
    instance.productNavigateHelper = productNavigateHelper;
  }

  public static void injectPricesService(HomeMainTabViewModel instance,
      PricesService pricesService) {
    instance.pricesService = pricesService;
  }

  public static void injectPublicApi(HomeMainTabViewModel instance, PublicAPIProvider publicApi) {
    instance.publicApi = publicApi;
  }

  /**
   * Writes publicConfigApi, kept apart from publicApi; each comes from its own provider.
   */
  public static void injectPublicConfigApi(HomeMainTabViewModel instance,
      PublicConfigAPIProvider publicConfigApi) {
    instance.publicConfigApi = publicConfigApi;
  }

  public static void injectPropertiesService(HomeMainTabViewModel instance,
      PropertiesService propertiesService) {
    instance.propertiesService = propertiesService;
  }
}
