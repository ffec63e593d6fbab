/*
 * Injects a KioskCartEditViewModel in two layers: ten dependencies are written through
 * BaseCartEditViewModel_MembersInjector's static setters, then a hook from that class runs, and
 * only afterwards are the four kiosk-specific fields written through this class's own setters.
 * create stores one provider for each of the fourteen dependencies, and injectMembers calls get()
 * on each once per instance. Because the hook sits in the middle, the order of statements in
 * injectMembers decides which fields are already set when it runs.
 */
package com.dalsadex.lifecycle.viewmodel;

import com.dalsadex.AppNavigation;
import com.dalsadex.api.load.BackgroundConfigLoadProvider;
import com.dalsadex.service.CartService;
import com.dalsadex.service.CheckoutService;
import com.dalsadex.service.KioskUploadService;
import com.dalsadex.service.LayoutConfigService;
import com.dalsadex.service.PricesService;
import com.dalsadex.service.ProductConfigService;
import com.dalsadex.service.ProductEditService;
import com.dalsadex.service.ProductPreviewService;
import com.dalsadex.service.ProductService;
import com.dalsadex.service.PropertiesService;
import com.dalsadex.service.ProtectedAPIProvider;
import com.dalsadex.service.ProtectedKioskAPIProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Holds fourteen providers and no view model state, so one injector can inject many instances.
 */
public final class KioskCartEditViewModel_MembersInjector implements MembersInjector<KioskCartEditViewModel> {
  private final Provider<AppNavigation> navigationProvider;

  private final Provider<PropertiesService> propertiesServiceProvider;

  private final Provider<PricesService> pricesServiceProvider;

  private final Provider<CartService> cartServiceProvider;

  private final Provider<ProductService> productServiceProvider;

  private final Provider<ProductEditService> productEditServiceProvider;

  private final Provider<LayoutConfigService> layoutConfigServiceProvider;

  private final Provider<ProductConfigService> productConfigServiceProvider;

  /**
   * Holds a provider of BackgroundConfigLoadProvider, so get() yields a
   * BackgroundConfigLoadProvider instance rather than another Dagger provider.
   */
  private final Provider<BackgroundConfigLoadProvider> backgroundConfigLoadProvider;

  private final Provider<ProductPreviewService> productPreviewServiceProvider;

  private final Provider<ProtectedAPIProvider> protectedApiProvider;

  private final Provider<ProtectedKioskAPIProvider> protectedKioskApiProvider;

  private final Provider<CheckoutService> checkoutServiceProvider;

  private final Provider<KioskUploadService> uploadServiceProvider;

  /**
   * Private, so create is the only way to obtain an injector.
   */
  private KioskCartEditViewModel_MembersInjector(Provider<AppNavigation> navigationProvider,
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<PricesService> pricesServiceProvider, Provider<CartService> cartServiceProvider,
      Provider<ProductService> productServiceProvider,
      Provider<ProductEditService> productEditServiceProvider,
      Provider<LayoutConfigService> layoutConfigServiceProvider,
      Provider<ProductConfigService> productConfigServiceProvider,
      Provider<BackgroundConfigLoadProvider> backgroundConfigLoadProvider,
      Provider<ProductPreviewService> productPreviewServiceProvider,
      Provider<ProtectedAPIProvider> protectedApiProvider,
      Provider<ProtectedKioskAPIProvider> protectedKioskApiProvider,
      Provider<CheckoutService> checkoutServiceProvider,
      Provider<KioskUploadService> uploadServiceProvider) {
    this.navigationProvider = navigationProvider;
    this.propertiesServiceProvider = propertiesServiceProvider;
    this.pricesServiceProvider = pricesServiceProvider;
    this.cartServiceProvider = cartServiceProvider;
    this.productServiceProvider = productServiceProvider;
    this.productEditServiceProvider = productEditServiceProvider;
    this.layoutConfigServiceProvider = layoutConfigServiceProvider;
    this.productConfigServiceProvider = productConfigServiceProvider;
    this.backgroundConfigLoadProvider = backgroundConfigLoadProvider;
    this.productPreviewServiceProvider = productPreviewServiceProvider;
    this.protectedApiProvider = protectedApiProvider;
    this.protectedKioskApiProvider = protectedKioskApiProvider;
    this.checkoutServiceProvider = checkoutServiceProvider;
    this.uploadServiceProvider = uploadServiceProvider;
  }

  public static MembersInjector<KioskCartEditViewModel> create(
      Provider<AppNavigation> navigationProvider,
      Provider<PropertiesService> propertiesServiceProvider,
      Provider<PricesService> pricesServiceProvider, Provider<CartService> cartServiceProvider,
      Provider<ProductService> productServiceProvider,
      Provider<ProductEditService> productEditServiceProvider,
      Provider<LayoutConfigService> layoutConfigServiceProvider,
      Provider<ProductConfigService> productConfigServiceProvider,
      Provider<BackgroundConfigLoadProvider> backgroundConfigLoadProvider,
      Provider<ProductPreviewService> productPreviewServiceProvider,
      Provider<ProtectedAPIProvider> protectedApiProvider,
      Provider<ProtectedKioskAPIProvider> protectedKioskApiProvider,
      Provider<CheckoutService> checkoutServiceProvider,
      Provider<KioskUploadService> uploadServiceProvider) {
    return new KioskCartEditViewModel_MembersInjector(navigationProvider, propertiesServiceProvider, pricesServiceProvider, cartServiceProvider, productServiceProvider, productEditServiceProvider, layoutConfigServiceProvider, productConfigServiceProvider, backgroundConfigLoadProvider, productPreviewServiceProvider, protectedApiProvider, protectedKioskApiProvider, checkoutServiceProvider, uploadServiceProvider);
  }

  /**
   * The base setters must accept a KioskCartEditViewModel for these calls to compile, so their
   * parameter types are tied to this class.
   */
  @Override
  public void injectMembers(KioskCartEditViewModel instance) {
    // These ten calls reuse the base injector's setters instead of assigning here, so the base
    // fields are written only by code in BaseCartEditViewModel_MembersInjector.
    BaseCartEditViewModel_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseCartEditViewModel_MembersInjector.injectPropertiesService(instance, propertiesServiceProvider.get());
    BaseCartEditViewModel_MembersInjector.injectPricesService(instance, pricesServiceProvider.get());
    BaseCartEditViewModel_MembersInjector.injectCartService(instance, cartServiceProvider.get());
    BaseCartEditViewModel_MembersInjector.injectProductService(instance, productServiceProvider.get());
    BaseCartEditViewModel_MembersInjector.injectProductEditService(instance, productEditServiceProvider.get());
    BaseCartEditViewModel_MembersInjector.injectLayoutConfigService(instance, layoutConfigServiceProvider.get());
    BaseCartEditViewModel_MembersInjector.injectProductConfigService(instance, productConfigServiceProvider.get());
    BaseCartEditViewModel_MembersInjector.injectBackgroundConfigLoadProvider(instance, backgroundConfigLoadProvider.get());
    BaseCartEditViewModel_MembersInjector.injectProductPreviewService(instance, productPreviewServiceProvider.get());
    // Runs after all ten base fields are set and before protectedApi, protectedKioskApi,
    // checkoutService and uploadService; at this point this call has not yet written those four,
    // so moving this line down would make them available to the hook, and moving it up would hide
    // base fields from it.
    BaseCartEditViewModel_MembersInjector.injectOnInit(instance);
    // Kiosk-specific fields; if a provider throws here, the hook above has already run and the
    // remaining fields stay as they were.
    injectProtectedApi(instance, protectedApiProvider.get());
    injectProtectedKioskApi(instance, protectedKioskApiProvider.get());
    injectCheckoutService(instance, checkoutServiceProvider.get());
    injectUploadService(instance, uploadServiceProvider.get());
  }

  /**
   * Public static setters that assign directly, so these fields must be visible within the
   * package; calling one again overwrites the earlier value.
   */
  public static void injectProtectedApi(KioskCartEditViewModel instance,
      ProtectedAPIProvider protectedApi) {
    instance.protectedApi = protectedApi;
  }

  public static void injectProtectedKioskApi(KioskCartEditViewModel instance,
      ProtectedKioskAPIProvider protectedKioskApi) {
    instance.protectedKioskApi = protectedKioskApi;
  }

  public static void injectCheckoutService(KioskCartEditViewModel instance,
      CheckoutService checkoutService) {
    instance.checkoutService = checkoutService;
  }

  /**
   * Takes a KioskUploadService, the same type the checkout injectors in this package inject into
   * their view models.
   */
  public static void injectUploadService(KioskCartEditViewModel instance,
      KioskUploadService uploadService) {
    instance.uploadService = uploadService;
  }
}
