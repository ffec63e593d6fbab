/*
 * Fills the two dependency fields of an OrderCompleteDialogFragment from Dagger providers. create
 * captures one provider per field. injectMembers asks each provider for a value at call time and
 * hands it to the matching static setter, properties service first, then the navigation helper.
 * The static setters can also be called on their own to assign a single field without going
 * through a provider.
 */
package com.dalsadex.fragment;

import com.dalsadex.service.PropertiesService;
import com.dalsadex.util.ProductNavigateHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class OrderCompleteDialogFragment_MembersInjector implements MembersInjector<OrderCompleteDialogFragment> {
  /**
   * Queried on every injectMembers call, so whether fragments share an instance depends on how
   * this provider was bound.
   */
  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<ProductNavigateHelper> productNavigateHelperProvider;

  private OrderCompleteDialogFragment_MembersInjector(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<ProductNavigateHelper> productNavigateHelperProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.productNavigateHelperProvider = productNavigateHelperProvider;
  }

  public static MembersInjector<OrderCompleteDialogFragment> create(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<ProductNavigateHelper> productNavigateHelperProvider) {
    return new OrderCompleteDialogFragment_MembersInjector(propertiesServiceProvider, productNavigateHelperProvider);
  }

  @Override
  public void injectMembers(OrderCompleteDialogFragment instance) {
    // The get() calls happen here rather than in create, so nothing is resolved until a fragment
    // is actually injected.
    injectPropertiesService(instance, propertiesServiceProvider.get());
    injectProductNavigateHelper(instance, productNavigateHelperProvider.get());
  }

  public static void injectPropertiesService(OrderCompleteDialogFragment instance,
      PropertiesService propertiesService) {
    // Writes the field directly, so the field must be visible from this package; a null argument
    // is stored as is, with no check.
    instance.propertiesService = propertiesService;
  }

  public static void injectProductNavigateHelper(OrderCompleteDialogFragment instance,
      ProductNavigateHelper productNavigateHelper) {
    instance.productNavigateHelper = productNavigateHelper;
  }
}
