/*
 * Supplies a DeepLinkViewModel with a public config API provider and a product navigation helper.
 * create() stores the two Providers. Each injectMembers call reads both and passes the values to
 * static setters that assign the model's fields directly, calling nothing on the model.
 */
package com.dalsadex.lifecycle.viewmodel;

import com.dalsadex.service.PublicConfigAPIProvider;
import com.dalsadex.util.ProductNavigateHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class DeepLinkViewModel_MembersInjector implements MembersInjector<DeepLinkViewModel> {
  private final Provider<PublicConfigAPIProvider> publicConfigApiProvider;

  private final Provider<ProductNavigateHelper> productNavigateHelperProvider;

  private DeepLinkViewModel_MembersInjector(
      Provider<PublicConfigAPIProvider> publicConfigApiProvider,
      Provider<ProductNavigateHelper> productNavigateHelperProvider) {
    this.publicConfigApiProvider = publicConfigApiProvider;
    this.productNavigateHelperProvider = productNavigateHelperProvider;
  }

  @Override
  public void injectMembers(DeepLinkViewModel instance) {
    // publicConfigApi is set before productNavigateHelper. If the first Provider throws, the
    // helper keeps its default null, and neither value is checked for null.
    injectPublicConfigApi(instance, publicConfigApiProvider.get());
    injectProductNavigateHelper(instance, productNavigateHelperProvider.get());
  }

  /**
   * The constructor is private, so instances come only from here. The two Provider types differ,
   * so swapping them fails to compile.
   */
  public static MembersInjector<DeepLinkViewModel> create(
      Provider<PublicConfigAPIProvider> publicConfigApiProvider,
      Provider<ProductNavigateHelper> productNavigateHelperProvider) {
    return new DeepLinkViewModel_MembersInjector(publicConfigApiProvider, productNavigateHelperProvider);
  }

  public static void injectPublicConfigApi(DeepLinkViewModel instance,
      PublicConfigAPIProvider publicConfigApi) {
    instance.publicConfigApi = publicConfigApi;
  }

  /**
   * Static, so code holding a DeepLinkViewModel can replace the helper alone without running the
   * full injection.
   */
  public static void injectProductNavigateHelper(DeepLinkViewModel instance,
      ProductNavigateHelper productNavigateHelper) {
    instance.productNavigateHelper = productNavigateHelper;
  }
}
