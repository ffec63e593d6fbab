/*
 * Fills six dependency fields of a BaseEditSingleProductViewModel from providers kept since
 * construction. The first three values, for prices, public configuration and product configuration
 * loading, are handed to the static setters of BaseProductViewModel_MembersInjector. The last
 * three, for cart, product and product editing, are written by this class's own setters. Each
 * injectMembers call reads each provider once, in that order. Unlike the cart-edit injector,
 * nothing is called on the instance after the writes.
 */
package com.dalsadex.lifecycle.viewmodel;

import com.dalsadex.api.load.ProductConfigLoadProvider;
import com.dalsadex.service.CartService;
import com.dalsadex.service.PricesService;
import com.dalsadex.service.ProductEditService;
import com.dalsadex.service.ProductService;
import com.dalsadex.service.PublicConfigAPIProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class BaseEditSingleProductViewModel_MembersInjector implements MembersInjector {
  private final Provider pricesServiceProvider;

  private final Provider publicConfigApiProvider;

  private final Provider productConfigLoadProvider;

  private final Provider cartServiceProvider;

  private final Provider productServiceProvider;

  private final Provider productEditServiceProvider;

  private BaseEditSingleProductViewModel_MembersInjector(Provider pricesServiceProvider,
      Provider publicConfigApiProvider, Provider productConfigLoadProvider,
      Provider cartServiceProvider, Provider productServiceProvider,
      Provider productEditServiceProvider) {
    this.pricesServiceProvider = pricesServiceProvider;
    this.publicConfigApiProvider = publicConfigApiProvider;
    this.productConfigLoadProvider = productConfigLoadProvider;
    this.cartServiceProvider = cartServiceProvider;
    this.productServiceProvider = productServiceProvider;
    this.productEditServiceProvider = productEditServiceProvider;
  }

  /**
   * Six raw Provider arguments are stored in order with no checks; a null or misplaced provider
   * only shows up when injectMembers calls get or casts the result.
   */
  public static MembersInjector create(Provider pricesServiceProvider,
      Provider publicConfigApiProvider, Provider productConfigLoadProvider,
      Provider cartServiceProvider, Provider productServiceProvider,
      Provider productEditServiceProvider) {
    return new BaseEditSingleProductViewModel_MembersInjector(pricesServiceProvider, publicConfigApiProvider, productConfigLoadProvider, cartServiceProvider, productServiceProvider, productEditServiceProvider);
  }

  public void injectMembers(Object instance) {
    injectMembers((BaseEditSingleProductViewModel) instance);
  }

  /**
   * The setter calls run in field order; an exception from any get or cast leaves the earlier
   * fields written and the later ones untouched.
   */
  public void injectMembers(BaseEditSingleProductViewModel instance) {
    BaseProductViewModel_MembersInjector.injectPricesService(instance, (PricesService) this.pricesServiceProvider.get());
    BaseProductViewModel_MembersInjector.injectPublicConfigApi(instance, (PublicConfigAPIProvider) this.publicConfigApiProvider.get());
    BaseProductViewModel_MembersInjector.injectProductConfigLoadProvider(instance, (ProductConfigLoadProvider) this.productConfigLoadProvider.get());
    injectCartService(instance, (CartService) this.cartServiceProvider.get());
    injectProductService(instance, (ProductService) this.productServiceProvider.get());
    injectProductEditService(instance, (ProductEditService) this.productEditServiceProvider.get());
  }

  /**
   * These setters cover only the three fields this injector writes itself; the other three go
   * through BaseProductViewModel_MembersInjector.
   */
  public static void injectCartService(BaseEditSingleProductViewModel instance,
      CartService cartService) {
    instance.cartService = cartService;
  }

  public static void injectProductService(BaseEditSingleProductViewModel instance,
      ProductService productService) {
    instance.productService = productService;
  }

  public static void injectProductEditService(BaseEditSingleProductViewModel instance,
      ProductEditService productEditService) {
    instance.productEditService = productEditService;
  }
}
