package com.dalsadex.fragment;

import com.dalsadex.service.OrderService;
import com.dalsadex.service.PatternColorConfigService;
import com.dalsadex.service.ProductConfigService;
import com.dalsadex.service.UploadService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckoutUploadFragment_MembersInjector implements MembersInjector<CheckoutUploadFragment> {
  private final Provider<UploadService> uploadServiceProvider;

  private final Provider<OrderService> orderServiceProvider;

  private final Provider<ProductConfigService> productConfigServiceProvider;

  private final Provider<PatternColorConfigService> patternColorConfigServiceProvider;

  /**
   * Only the providers are stored here. No service is obtained until injectMembers runs.
   */
  public CheckoutUploadFragment_MembersInjector(Provider<UploadService> uploadServiceProvider,
      Provider<OrderService> orderServiceProvider,
      Provider<ProductConfigService> productConfigServiceProvider,
      Provider<PatternColorConfigService> patternColorConfigServiceProvider) {
    this.uploadServiceProvider = uploadServiceProvider;
    this.orderServiceProvider = orderServiceProvider;
    this.productConfigServiceProvider = productConfigServiceProvider;
    this.patternColorConfigServiceProvider = patternColorConfigServiceProvider;
  }

  public static MembersInjector<CheckoutUploadFragment> create(
      Provider<UploadService> uploadServiceProvider,
      Provider<OrderService> orderServiceProvider,
      Provider<ProductConfigService> productConfigServiceProvider,
      Provider<PatternColorConfigService> patternColorConfigServiceProvider) {
    return new CheckoutUploadFragment_MembersInjector(uploadServiceProvider, orderServiceProvider, productConfigServiceProvider, patternColorConfigServiceProvider);
  }

  @Override
  public void injectMembers(CheckoutUploadFragment instance) {
    // Assigns the fields in declaration order, querying each provider once per call. Nothing
    // checks for null, so a null from a provider leaves that field null.
    injectUploadService(instance, uploadServiceProvider.get());
    injectOrderService(instance, orderServiceProvider.get());
    injectProductConfigService(instance, productConfigServiceProvider.get());
    injectPatternColorConfigService(instance, patternColorConfigServiceProvider.get());
  }

  /**
   * Each setter writes exactly one field and nothing else. The target fields must stay visible to
   * this package for these assignments to compile.
   */
  public static void injectUploadService(CheckoutUploadFragment instance,
      UploadService uploadService) {
    instance.uploadService = uploadService;
  }

  public static void injectOrderService(CheckoutUploadFragment instance,
      OrderService orderService) {
    instance.orderService = orderService;
  }

  public static void injectProductConfigService(CheckoutUploadFragment instance,
      ProductConfigService productConfigService) {
    instance.productConfigService = productConfigService;
  }

  public static void injectPatternColorConfigService(CheckoutUploadFragment instance,
      PatternColorConfigService patternColorConfigService) {
    instance.patternColorConfigService = patternColorConfigService;
  }
}
