/*
 * Fills four fields of an AuthorizeViewModel: two services, a navigation helper and a list of
 * AuthorizeProvider values. The four providers are kept from construction. Each injectMembers call
 * takes one value from each, in field order, and writes it through the matching static setter.
 */
package com.dalsadex.lifecycle.viewmodel;

import com.dalsadex.auth.AuthorizeProvider;
import com.dalsadex.service.PropertiesService;
import com.dalsadex.service.UserService;
import com.dalsadex.util.ProductNavigateHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;

import java.util.List;

public final class AuthorizeViewModel_MembersInjector implements MembersInjector {
  private final Provider propertiesServiceProvider;

  private final Provider userServiceProvider;

  private final Provider productNavigateHelperProvider;

  private final Provider authorizeProvidersProvider;

  private AuthorizeViewModel_MembersInjector(Provider propertiesServiceProvider,
      Provider userServiceProvider, Provider productNavigateHelperProvider,
      Provider authorizeProvidersProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.userServiceProvider = userServiceProvider;
    this.productNavigateHelperProvider = productNavigateHelperProvider;
    this.authorizeProvidersProvider = authorizeProvidersProvider;
  }

  /**
   * Providers are stored in argument order. Since all are raw Provider, passing them in the wrong
   * order compiles and fails only at the casts in injectMembers.
   */
  public static MembersInjector create(Provider propertiesServiceProvider,
      Provider userServiceProvider, Provider productNavigateHelperProvider,
      Provider authorizeProvidersProvider) {
    return new AuthorizeViewModel_MembersInjector(propertiesServiceProvider, userServiceProvider, productNavigateHelperProvider, authorizeProvidersProvider);
  }

  public void injectMembers(Object instance) {
    injectMembers((AuthorizeViewModel) instance);
  }

  public void injectMembers(AuthorizeViewModel instance) {
    injectPropertiesService(instance, (PropertiesService) this.propertiesServiceProvider.get());
    injectUserService(instance, (UserService) this.userServiceProvider.get());
    injectProductNavigateHelper(instance, (ProductNavigateHelper) this.productNavigateHelperProvider.get());
    // The cast to List<AuthorizeProvider<?>> is unchecked: only the List type is verified at run
    // time. A list holding other element types is stored anyway and fails later, where an element
    // is used.
    injectAuthorizeProviders(instance, (List<AuthorizeProvider<?>>) this.authorizeProvidersProvider.get());
  }

  public static void injectPropertiesService(AuthorizeViewModel instance,
      PropertiesService propertiesService) {
    instance.propertiesService = propertiesService;
  }

  public static void injectUserService(AuthorizeViewModel instance, UserService userService) {
    instance.userService = userService;
  }

  public static void injectProductNavigateHelper(AuthorizeViewModel instance,
      ProductNavigateHelper productNavigateHelper) {
    instance.productNavigateHelper = productNavigateHelper;
  }

  /**
   * Stores the list reference it is given, so later changes to that same list object are seen
   * through the field.
   */
  public static void injectAuthorizeProviders(AuthorizeViewModel instance,
      List<AuthorizeProvider<?>> authorizeProviders) {
    instance.authorizeProviders = authorizeProviders;
  }
}
