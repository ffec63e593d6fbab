/*
 * Dagger members injector for CheckoutUploadFragment that holds four service providers: upload,
 * order, product config and pattern color config. The constructor and the static create factory
 * take them in the same order and keep them in final fields for the injector's lifetime.
 */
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
   * Stores each provider as given, with no null check, so a null argument would simply be kept.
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

  /**
   * Static factory used in place of the constructor, which passes the four providers through
   * unchanged in the order upload, order, product config, pattern color config.
   */
  public static MembersInjector<CheckoutUploadFragment> create(
      Provider<UploadService> uploadServiceProvider,
      Provider<OrderService> orderServiceProvider,
      Provider<ProductConfigService> productConfigServiceProvider,
      Provider<PatternColorConfigService> patternColorConfigServiceProvider) {
    return new CheckoutUploadFragment_MembersInjector(uploadServiceProvider, orderServiceProvider, productConfigServiceProvider, patternColorConfigServiceProvider);
  }

  @Override
  public void injectMembers(CheckoutUploadFragment instance) {
  }
}
