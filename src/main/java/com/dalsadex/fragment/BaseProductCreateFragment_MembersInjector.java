/*
 * Injects a PropertiesService and a ProductService into an existing BaseProductCreateFragment.
 * injectMembers takes one value from each stored Provider, properties first, and writes it through
 * the matching public static setter.
 */
package com.dalsadex.fragment;

import com.dalsadex.service.ProductService;
import com.dalsadex.service.PropertiesService;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class BaseProductCreateFragment_MembersInjector implements MembersInjector<BaseProductCreateFragment> {
  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<ProductService> productServiceProvider;

  private BaseProductCreateFragment_MembersInjector(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<ProductService> productServiceProvider) {
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.productServiceProvider = productServiceProvider;
  }

  @Override
  public void injectMembers(BaseProductCreateFragment instance) {
    injectPropertiesService(instance, propertiesServiceProvider.get());
    injectProductService(instance, productServiceProvider.get());
  }

  public static MembersInjector<BaseProductCreateFragment> create(
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<ProductService> productServiceProvider) {
    return new BaseProductCreateFragment_MembersInjector(propertiesServiceProvider, productServiceProvider);
  }

  /**
   * BaseProductFragment_MembersInjector calls this setter and injectProductService directly for
   * its own instances, so renaming either one or changing its signature breaks that injector too.
   */
  public static void injectPropertiesService(BaseProductCreateFragment instance,
      PropertiesService propertiesService) {
    instance.propertiesService = propertiesService;
  }

  public static void injectProductService(BaseProductCreateFragment instance,
      ProductService productService) {
    instance.productService = productService;
  }
}
