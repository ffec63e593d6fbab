/*
 * Fills a HomeActivity's five fields. The inherited two go through MainNavigationActivity's static
 * setters, which accept this instance as its supertype. The config manager, user service and app
 * market use this injector's own setters. Each injectMembers call asks every provider once, in the
 * order the fields are listed. Because the constructor is private, create is the only way to build
 * the injector.
 */
package com.dalsadex.activity;

import com.dalsadex.data.domain.Market;
import com.dalsadex.service.CartService;
import com.dalsadex.service.ConfigManager;
import com.dalsadex.service.PropertiesService;
import com.dalsadex.service.UserService;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * propertiesService and cartService are set through MainNavigationActivity's injector, then
 * HomeActivity's own fields.
 */
public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<CartService> cartServiceProvider;

  private final Provider<ConfigManager> configManagerProvider;

  private final Provider<UserService> userServiceProvider;

  /**
   * Supplies a Market from the data.domain package; it is injected like the services, with no
   * special handling.
   */
  private final Provider<Market> appMarketProvider;

  private HomeActivity_MembersInjector(Provider<PropertiesService> propertiesServiceProvider, Provider<CartService> cartServiceProvider, Provider<ConfigManager> configManagerProvider, Provider<UserService> userServiceProvider, Provider<Market> appMarketProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.cartServiceProvider = cartServiceProvider;
    this.configManagerProvider = configManagerProvider;
    this.userServiceProvider = userServiceProvider;
    this.appMarketProvider = appMarketProvider;
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // Inherited fields come first. If any get() throws, the fields after it keep their earlier
    // values for this call.
    MainNavigationActivity_MembersInjector.injectPropertiesService(instance, propertiesServiceProvider.get());
    MainNavigationActivity_MembersInjector.injectCartService(instance, cartServiceProvider.get());
    injectConfigManager(instance, configManagerProvider.get());
    injectUserService(instance, userServiceProvider.get());
    injectAppMarket(instance, appMarketProvider.get());
  }

  /**
   * All five provider types differ, so a misordered argument list fails to compile.
   */
  public static MembersInjector<HomeActivity> create(Provider<PropertiesService> propertiesServiceProvider, Provider<CartService> cartServiceProvider, Provider<ConfigManager> configManagerProvider, Provider<UserService> userServiceProvider, Provider<Market> appMarketProvider) {
    return new HomeActivity_MembersInjector(propertiesServiceProvider, cartServiceProvider, configManagerProvider, userServiceProvider, appMarketProvider);
  }

  public static void injectConfigManager(HomeActivity instance, ConfigManager configManager) {
    instance.configManager = configManager;
  }

  public static void injectUserService(HomeActivity instance, UserService userService) {
    instance.userService = userService;
  }

  public static void injectAppMarket(HomeActivity instance, Market appMarket) {
    // Direct write with no null check; appMarket must stay visible to this package.
    instance.appMarket = appMarket;
  }
}
