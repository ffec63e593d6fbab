/*
 * Completes a MySubscriptionViewModel by assigning six dependencies drawn from Dagger providers.
 * The first three, the prices service, the public configuration API and the product configuration
 * loader, are passed to the static setters of BaseProductViewModel_MembersInjector. The remaining
 * three are written directly here. create only captures the providers, and the static methods
 * below set single fields from values the caller holds.
 */
package com.dalsadex.lifecycle.viewmodel;

import com.dalsadex.api.load.ProductConfigLoadProvider;
import com.dalsadex.service.PricesService;
import com.dalsadex.service.ProductService;
import com.dalsadex.service.PropertiesService;
import com.dalsadex.service.ProtectedAPIProvider;
import com.dalsadex.service.PublicConfigAPIProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class MySubscriptionViewModel_MembersInjector
    implements MembersInjector<MySubscriptionViewModel> {
  private final Provider<PricesService> pricesServiceProvider;

  private final Provider<PublicConfigAPIProvider> publicConfigApiProvider;

  private final Provider<ProductConfigLoadProvider> productConfigLoadProvider;

  private final Provider<ProtectedAPIProvider> protectedApiProvider;

  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<ProductService> productServiceProvider;

  /**
   * Argument order matches create and the order injectMembers uses, with the three providers
   * consumed through BaseProductViewModel_MembersInjector coming first.
   */
  private MySubscriptionViewModel_MembersInjector(
      Provider<PricesService> pricesServiceProvider,
      Provider<PublicConfigAPIProvider> publicConfigApiProvider,
      Provider<ProductConfigLoadProvider> productConfigLoadProvider,
      Provider<ProtectedAPIProvider> protectedApiProvider,
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<ProductService> productServiceProvider) {
    this.pricesServiceProvider = pricesServiceProvider;
    this.publicConfigApiProvider = publicConfigApiProvider;
    this.productConfigLoadProvider = productConfigLoadProvider;
    this.protectedApiProvider = protectedApiProvider;
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.productServiceProvider = productServiceProvider;
  }

  /**
   * The shared setters run before the view model's own fields, so if any of their providers' get
   * calls throws, protectedApi, propertiesService and productService stay unassigned.
   */
  @Override
  public void injectMembers(MySubscriptionViewModel instance) {
    BaseProductViewModel_MembersInjector.injectPricesService(
        instance, pricesServiceProvider.get());
    BaseProductViewModel_MembersInjector.injectPublicConfigApi(
        instance, publicConfigApiProvider.get());
    BaseProductViewModel_MembersInjector.injectProductConfigLoadProvider(
        instance, productConfigLoadProvider.get());
    instance.protectedApi = protectedApiProvider.get();
    instance.propertiesService = propertiesServiceProvider.get();
    instance.productService = productServiceProvider.get();
  }

  /**
   * Returns the injector typed as the MembersInjector interface; none of the providers is called
   * until injectMembers.
   */
  public static MembersInjector<MySubscriptionViewModel> create(
      Provider<PricesService> pricesServiceProvider,
      Provider<PublicConfigAPIProvider> publicConfigApiProvider,
      Provider<ProductConfigLoadProvider> productConfigLoadProvider,
      Provider<ProtectedAPIProvider> protectedApiProvider,
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<ProductService> productServiceProvider) {
    return new MySubscriptionViewModel_MembersInjector(
        pricesServiceProvider, publicConfigApiProvider, productConfigLoadProvider, protectedApiProvider, propertiesServiceProvider, productServiceProvider);
  }

  /**
   * Only the three fields assigned directly in injectMembers have setters here; the other three
   * are set through BaseProductViewModel_MembersInjector.
   */
  public static void injectProtectedApi(
      MySubscriptionViewModel instance, ProtectedAPIProvider protectedApi) {
    instance.protectedApi = protectedApi;
  }

  public static void injectPropertiesService(
      MySubscriptionViewModel instance, PropertiesService propertiesService) {
    instance.propertiesService = propertiesService;
  }

  public static void injectProductService(
      MySubscriptionViewModel instance, ProductService productService) {
    instance.productService = productService;
  }
}
