/*
 * Fills three service fields of an existing BaseHomeProfileTabFragment: prices, user and
 * properties. The constructor stores one Provider per field, and injectMembers asks each for a
 * value in that fixed order and assigns it through a public static setter. Those setters can also
 * be called on their own, for example by an injector for a subclass, to set one field without the
 * others.
 */
package com.dalsadex.fragment;

import com.dalsadex.service.PricesService;
import com.dalsadex.service.PropertiesService;
import com.dalsadex.service.UserService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class BaseHomeProfileTabFragment_MembersInjector implements MembersInjector<BaseHomeProfileTabFragment> {
  private final Provider<PricesService> pricesServiceProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<PropertiesService> propertiesServiceProvider;

  private BaseHomeProfileTabFragment_MembersInjector(Provider<PricesService> pricesServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<PropertiesService> propertiesServiceProvider) {
    this.pricesServiceProvider = pricesServiceProvider;
    this.userServiceProvider = userServiceProvider;
    this.propertiesServiceProvider = propertiesServiceProvider;
  }

  @Override
  public void injectMembers(BaseHomeProfileTabFragment instance) {
    // The three get calls run in sequence; if one provider throws, the fields set before it stay
    // set and the later ones keep their earlier values.
    injectPricesService(instance, pricesServiceProvider.get());
    injectUserService(instance, userServiceProvider.get());
    injectPropertiesService(instance, propertiesServiceProvider.get());
  }

  /**
   * Arguments must come in the order prices, user, properties; the three Provider types all
   * differ, so swapping two of them would not compile.
   */
  public static MembersInjector<BaseHomeProfileTabFragment> create(
      Provider<PricesService> pricesServiceProvider, Provider<UserService> userServiceProvider,
      Provider<PropertiesService> propertiesServiceProvider) {
    return new BaseHomeProfileTabFragment_MembersInjector(pricesServiceProvider, userServiceProvider, propertiesServiceProvider);
  }

  public static void injectPricesService(BaseHomeProfileTabFragment instance,
      PricesService pricesService) {
    instance.pricesService = pricesService;
  }

  public static void injectUserService(BaseHomeProfileTabFragment instance,
      UserService userService) {
    instance.userService = userService;
  }

  public static void injectPropertiesService(BaseHomeProfileTabFragment instance,
      PropertiesService propertiesService) {
    instance.propertiesService = propertiesService;
  }
}
