package com.dalsadex.injection;
import com.google.common.collect.ImmutableSet;
import com.dalsadex.App;
import com.dalsadex.App_MembersInjector;
import com.dalsadex.api.load.AccessoriesConfigLoadProvider_Factory;
import com.dalsadex.api.load.BackgroundConfigLoadProvider_Factory;
import com.dalsadex.api.load.LayoutsConfigLoadProvider_Factory;
import com.dalsadex.api.load.ProductConfigLoadProvider_Factory;
import com.dalsadex.lifecycle.viewmodel.KioskSummaryViewModel;
import com.dalsadex.lifecycle.viewmodel.KioskSummaryViewModel_MembersInjector;
import com.dalsadex.lifecycle.viewmodel.LalaGameViewModel;
import com.dalsadex.lifecycle.viewmodel.LalaGameViewModel_MembersInjector;
import com.dalsadex.service.AddressService_Factory;
import com.dalsadex.service.AppProductImageProvider_Factory;
import com.dalsadex.service.CartService;
import com.dalsadex.service.CheckoutService_Factory;
import com.dalsadex.service.ConfigManager_Factory;
import com.dalsadex.service.ContactSupportService_Factory;
import com.dalsadex.service.CountryConfigService_Factory;
import com.dalsadex.service.GooglePayService_Factory;
import com.dalsadex.service.GooglePhotosService_Factory;
import com.dalsadex.service.ImageAnalysisService;
import com.dalsadex.service.KioskUploadService;
import com.dalsadex.service.KioskUploadService_Factory;
import com.dalsadex.service.LayoutConfigService_Factory;
import com.dalsadex.service.OrderService_Factory;
import com.dalsadex.service.PaymentService_Factory;
import com.dalsadex.service.PhotoLocationService;
import com.dalsadex.service.PricesService;
import com.dalsadex.service.ProductConfigService_Factory;
import com.dalsadex.service.ProductEditService_Factory;
import com.dalsadex.service.ProductPreviewService_Factory;
import com.dalsadex.service.ProductService;
import com.dalsadex.service.ProductService_Factory;
import com.dalsadex.service.PropertiesService;
import com.dalsadex.service.ProtectedAPIProvider;
import com.dalsadex.service.ProtectedKioskAPIProvider;
import com.dalsadex.service.PublicAPIProvider;
import com.dalsadex.service.SmartAlbumsService;
import com.dalsadex.service.StandardUploadService_Factory;
import com.dalsadex.service.UpdateConfigService_Factory;
import com.dalsadex.service.UploadService_Factory;
import com.dalsadex.service.UserService_Factory;
import com.dalsadex.tracking.AnalyticTracker;
import com.dalsadex.tracking.ErrorTracker;
import com.dalsadex.tracking.ProductTrackingService_Factory;
import com.dalsadex.util.BrazeService_Factory;
import com.dalsadex.util.ProductNavigateHelper_Factory;

import dagger.android.DaggerApplication_MembersInjector;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SetFactory;
import java.util.Optional;
import java.util.Set;

/**
 * Holds the app-level component and the view model subcomponents. The subcomponents resolve
 * everything through the parent's providers.
 */
public final class DaggerDalsadexAppComponent {

  /**
   * Injects KioskSummaryViewModel using the parent component's providers. The view model passed to
   * the constructor is not kept.
   */
  public static final class KioskSummaryViewModelSubcomponentImpl implements ViewModelModule_ContributeKioskSummaryViewModel.KioskSummaryViewModelSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final KioskSummaryViewModelSubcomponentImpl kioskSummaryViewModelSubcomponentImpl = this;

    public KioskSummaryViewModelSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        KioskSummaryViewModel kioskSummaryViewModel) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(KioskSummaryViewModel viewModel) {
      injectKioskSummaryViewModel(viewModel);
    }

    /**
     * Sets six members in turn. Each value comes from the app component, so scoped services are
     * shared with the rest of the app rather than created per view model.
     */
    private KioskSummaryViewModel injectKioskSummaryViewModel(KioskSummaryViewModel instance) {
      KioskSummaryViewModel_MembersInjector.injectPropertiesService(instance, (PropertiesService) dalsadexAppComponentImpl.propertiesServiceProvider.get());
      KioskSummaryViewModel_MembersInjector.injectProtectedApi(instance, (ProtectedAPIProvider) dalsadexAppComponentImpl.provideProtectedApiProvider.get());
      KioskSummaryViewModel_MembersInjector.injectProtectedKioskApi(instance, (ProtectedKioskAPIProvider) dalsadexAppComponentImpl.provideProtectedKioskApiProvider.get());
      KioskSummaryViewModel_MembersInjector.injectUploadService(instance, (KioskUploadService) dalsadexAppComponentImpl.kioskUploadServiceProvider.get());
      KioskSummaryViewModel_MembersInjector.injectCartService(instance, (CartService) dalsadexAppComponentImpl.cartServiceProvider.get());
      KioskSummaryViewModel_MembersInjector.injectProductService(instance, (ProductService) dalsadexAppComponentImpl.productServiceProvider.get());
      return instance;
    }
  }

  /**
   * Creates a LalaGameViewModel subcomponent bound to this app component.
   */
  public static final class LalaGameViewModelSubcomponentFactory implements ViewModelModule_ContributeLalaGameViewModel.LalaGameViewModelSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private LalaGameViewModelSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public ViewModelModule_ContributeLalaGameViewModel.LalaGameViewModelSubcomponent create(
        LalaGameViewModel lalaGameViewModel) {
      // A null view model fails here with NullPointerException instead of producing a
      // subcomponent.
      Preconditions.checkNotNull(lalaGameViewModel);
      return new LalaGameViewModelSubcomponentImpl(dalsadexAppComponentImpl, lalaGameViewModel);
    }
  }

  /**
   * Only the public API is injected into LalaGameViewModel. The view model given at construction
   * is not stored.
   */
  public static final class LalaGameViewModelSubcomponentImpl implements ViewModelModule_ContributeLalaGameViewModel.LalaGameViewModelSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final LalaGameViewModelSubcomponentImpl lalaGameViewModelSubcomponentImpl = this;

    public LalaGameViewModelSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl,
        LalaGameViewModel lalaGameViewModel) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public void inject(LalaGameViewModel viewModel) {
      injectLalaGameViewModel(viewModel);
    }

    private LalaGameViewModel injectLalaGameViewModel(LalaGameViewModel instance) {
      LalaGameViewModel_MembersInjector.injectPublicApi(instance, (PublicAPIProvider) dalsadexAppComponentImpl.providePublicApiProvider.get());
      return instance;
    }
  }

  /**
   * Holds one provider per binding. Scoped ones are wrapped in DoubleCheck, and the cyclic ones
   * are DelegateFactory instances filled after their dependencies exist.
   */
  public static final class DalsadexAppComponentImpl implements DalsadexAppComponent {
    Provider accessoriesConfigLoadProvider;

    Provider addressServiceProvider;

    Provider appProductImageProvider;

    Provider backgroundConfigLoadProvider;

    Provider bindApplicationProvider;

    Provider brazeServiceProvider;

    Provider cartServiceProvider;

    Provider checkoutServiceProvider;

    Provider configManagerProvider;

    Provider contactSupportServiceProvider;

    Provider countryConfigServiceProvider;

    Provider googlePayServiceProvider;

    Provider googlePhotosServiceProvider;

    Provider imageAnalysisServiceProvider;

    Provider kioskUploadServiceProvider;

    Provider layoutConfigServiceProvider;

    Provider layoutsConfigLoadProvider;

    Provider optionalOfDevToolsHandlerProvider;

    Provider orderServiceProvider;

    Provider paymentServiceProvider;

    Provider photoLocationServiceProvider;

    Provider pricesConfigServiceProvider;

    Provider pricesServiceProvider;

    Provider productConfigLoadProvider;

    Provider productConfigServiceProvider;

    Provider productEditServiceProvider;

    Provider productNavigateHelperProvider;

    Provider productPreviewServiceProvider;

    Provider productServiceProvider;

    Provider productTrackingServiceProvider;

    Provider promotionConfigServiceProvider;

    Provider propertiesServiceProvider;

    Provider provideApiFactoryProvider;

    Provider provideApiHostProvider;

    Provider provideAuthApiProvider;

    Provider provideBrazeApiProvider;

    Provider provideCacheProvider;

    Provider provideCartProvidersProvider;

    Provider provideDeviceTokenProvider;

    Provider provideErrorTrackerProvider;

    Provider provideGooglePhotoPickerApiProvider;

    Provider provideHereApiProvider;

    Provider provideInstagramAuthApiProvider;

    Provider provideInstagramMediaApiProvider;

    Provider provideObjectMapperProvider;

    Provider provideProductTrackerProvider;

    Provider provideProtectedApiProvider;

    Provider provideProtectedAuthApiProvider;

    Provider provideProtectedKioskApiProvider;

    Provider provideProtectedRequestInterceptorProvider;

    Provider providePublicApiProvider;

    Provider providePublicConfigApiProvider;

    Provider providePublicLocalizedRequestInterceptorProvider;

    Provider providePublicRequestInterceptorProvider;

    Provider provideSegmentAnalyticsProvider;

    Provider provideUploadApiProvider;

    Provider smartAlbumsServiceProvider;

    Provider standardUploadServiceProvider;

    Provider storageServiceProvider;

    Provider updateConfigServiceProvider;

    Provider uploadServiceProvider;

    Provider userServiceProvider;

    /**
     * Builds part of the graph. Every create call captures the field values current at that
     * moment, so fields such as provideApiHostProvider, bindApplicationProvider and
     * propertiesServiceProvider must already be assigned. A field still null here stays null
     * inside the factory that captured it.
     */
    @SuppressWarnings("unchecked")
    private void initialize8(final TrackingModule trackingModuleParam,
        final DalsadexMarketConfigModule dalsadexMarketConfigModuleParam, final App applicationParam) {
      // DevTools is absent in this graph. provideApiFactoryProvider receives an empty Optional,
      // which matches the Optional.empty() injected into App.
      this.optionalOfDevToolsHandlerProvider = absentJdkOptionalProvider();
      // DoubleCheck memoizes the first get() under a lock, so every consumer of this provider
      // shares one instance. Providers not wrapped this way build a new object on each get().
      this.provideApiFactoryProvider = DoubleCheck.provider(ConfigModule_ProvideApiFactoryFactory.create(provideApiHostProvider, optionalOfDevToolsHandlerProvider, provideObjectMapperProvider));
      // Not wrapped in DoubleCheck, so each get() yields a fresh interceptor. Each scoped API
      // provider that takes it keeps whatever its single construction received.
      this.providePublicLocalizedRequestInterceptorProvider = ApiConfigModule_ProvidePublicLocalizedRequestInterceptorFactory.create(bindApplicationProvider, provideDeviceTokenProvider, DalsadexConfigModule_ProvideAppVersionNameFactory.create(), provideApiFactoryProvider);
      this.provideAuthApiProvider = DoubleCheck.provider(ApiModule_ProvideAuthApiProviderFactory.create(provideApiHostProvider, providePublicLocalizedRequestInterceptorProvider, provideApiFactoryProvider));
      this.providePublicRequestInterceptorProvider = ApiConfigModule_ProvidePublicRequestInterceptorFactory.create(bindApplicationProvider, provideDeviceTokenProvider, DalsadexConfigModule_ProvideAppVersionNameFactory.create(), provideApiFactoryProvider);
      this.providePublicConfigApiProvider = DoubleCheck.provider(ApiModule_ProvidePublicConfigApiProviderFactory.create(bindApplicationProvider, provideApiHostProvider, providePublicRequestInterceptorProvider, provideApiFactoryProvider, propertiesServiceProvider));
      this.layoutsConfigLoadProvider = DoubleCheck.provider(LayoutsConfigLoadProvider_Factory.create(bindApplicationProvider, providePublicConfigApiProvider));
      this.layoutConfigServiceProvider = DoubleCheck.provider(LayoutConfigService_Factory.create(provideErrorTrackerProvider, provideObjectMapperProvider, bindApplicationProvider, layoutsConfigLoadProvider));
      this.googlePhotosServiceProvider = DoubleCheck.provider(GooglePhotosService_Factory.create(propertiesServiceProvider));
      this.productConfigLoadProvider = DoubleCheck.provider(ProductConfigLoadProvider_Factory.create(bindApplicationProvider, providePublicConfigApiProvider));
      this.backgroundConfigLoadProvider = DoubleCheck.provider(BackgroundConfigLoadProvider_Factory.create(bindApplicationProvider, providePublicConfigApiProvider));
      this.appProductImageProvider = DoubleCheck.provider(AppProductImageProvider_Factory.create(layoutConfigServiceProvider, googlePhotosServiceProvider, productConfigLoadProvider, backgroundConfigLoadProvider));
      this.productPreviewServiceProvider = DoubleCheck.provider(ProductPreviewService_Factory.create(bindApplicationProvider, appProductImageProvider));
      this.productEditServiceProvider = DoubleCheck.provider(ProductEditService_Factory.create());
      this.accessoriesConfigLoadProvider = DoubleCheck.provider(AccessoriesConfigLoadProvider_Factory.create(bindApplicationProvider, providePublicConfigApiProvider));
      this.productConfigServiceProvider = DoubleCheck.provider(ProductConfigService_Factory.create(bindApplicationProvider, pricesServiceProvider, productConfigLoadProvider, accessoriesConfigLoadProvider));
      this.productTrackingServiceProvider = DoubleCheck.provider(ProductTrackingService_Factory.create(pricesServiceProvider, productConfigServiceProvider));
      this.provideProductTrackerProvider = TrackingModule_ProvideProductTrackerFactory.create(trackingModuleParam, productTrackingServiceProvider);
      // provideProductTrackerProvider is unscoped. ProductService, being scoped, resolves it once
      // when it is built.
      this.productServiceProvider = DoubleCheck.provider(ProductService_Factory.create(cartServiceProvider, storageServiceProvider, appProductImageProvider, productPreviewServiceProvider, productEditServiceProvider, provideProductTrackerProvider));
      this.provideProtectedRequestInterceptorProvider = ApiConfigModule_ProvideProtectedRequestInterceptorFactory.create(bindApplicationProvider, provideDeviceTokenProvider, DalsadexConfigModule_ProvideAppVersionNameFactory.create(), provideApiFactoryProvider);
      this.provideProtectedApiProvider = DoubleCheck.provider(ApiModule_ProvideProtectedApiProviderFactory.create(provideApiHostProvider, provideProtectedRequestInterceptorProvider, provideApiFactoryProvider));
      this.addressServiceProvider = DoubleCheck.provider(AddressService_Factory.create(storageServiceProvider, propertiesServiceProvider, provideProtectedApiProvider));
      // Order and checkout depend on each other; their delegates are set once both can be built.
      this.orderServiceProvider = new DelegateFactory<>();
      this.provideUploadApiProvider = DoubleCheck.provider(ApiModule_ProvideUploadApiProviderFactory.create(provideApiHostProvider, provideApiFactoryProvider));
      // Created empty here and filled in initialize9. Payment and upload services capture this
      // reference before a delegate exists.
      this.checkoutServiceProvider = new DelegateFactory<>();
    }

    /**
     * Must run after initialize8. It reads orderServiceProvider, checkoutServiceProvider and
     * provideUploadApiProvider, which are assigned there. Running it first would hand null
     * providers to the payment and upload factories.
     */
    @SuppressWarnings("unchecked")
    private void initialize9(final TrackingModule trackingModuleParam,
        final DalsadexMarketConfigModule dalsadexMarketConfigModuleParam, final App applicationParam) {
      // User, payment and order services form a cycle, so user starts as an empty DelegateFactory
      // that payment can capture. Calling get() on any of these delegates before setDelegate
      // throws IllegalStateException, so nothing may resolve them until both initialize methods
      // finish.
      this.userServiceProvider = new DelegateFactory<>();
      this.paymentServiceProvider = DoubleCheck.provider(PaymentService_Factory.create(propertiesServiceProvider, cartServiceProvider, productServiceProvider, checkoutServiceProvider, orderServiceProvider, userServiceProvider, provideProtectedApiProvider, provideErrorTrackerProvider));
      this.uploadServiceProvider = DoubleCheck.provider(UploadService_Factory.create(pricesServiceProvider, provideErrorTrackerProvider, provideUploadApiProvider, propertiesServiceProvider, provideProtectedApiProvider, productConfigServiceProvider, orderServiceProvider, paymentServiceProvider, DalsadexConfigModule_ProvideAppVersionNameFactory.create()));
      this.standardUploadServiceProvider = DoubleCheck.provider(StandardUploadService_Factory.create(pricesServiceProvider, provideErrorTrackerProvider, provideUploadApiProvider, propertiesServiceProvider, provideProtectedApiProvider, productConfigServiceProvider, orderServiceProvider, paymentServiceProvider, DalsadexConfigModule_ProvideAppVersionNameFactory.create()));
      // Checkout depends on orderServiceProvider, which is still unset at this point. That is
      // allowed because only the provider reference is captured, not an instance.
      DelegateFactory.setDelegate(checkoutServiceProvider, DoubleCheck.provider(CheckoutService_Factory.create(propertiesServiceProvider, addressServiceProvider, pricesServiceProvider, orderServiceProvider, productConfigServiceProvider, layoutConfigServiceProvider, uploadServiceProvider, standardUploadServiceProvider)));
      // Closes the order/checkout cycle. DelegateFactory accepts one delegate only, so a second
      // setDelegate on the same provider throws.
      DelegateFactory.setDelegate(orderServiceProvider, DoubleCheck.provider(OrderService_Factory.create(propertiesServiceProvider, productServiceProvider, provideProtectedApiProvider, checkoutServiceProvider, DalsadexConfigModule_ProvideAppVersionNameFactory.create())));
      this.provideProtectedAuthApiProvider = DoubleCheck.provider(ApiModule_ProvideProtectedAuthApiProviderFactory.create(provideApiHostProvider, provideProtectedRequestInterceptorProvider, provideApiFactoryProvider));
      // Set last because UserService needs both orderServiceProvider and paymentServiceProvider.
      // Those are already real providers by this point.
      DelegateFactory.setDelegate(userServiceProvider, DoubleCheck.provider(UserService_Factory.create(propertiesServiceProvider, storageServiceProvider, orderServiceProvider, paymentServiceProvider, provideProtectedAuthApiProvider, DalsadexConfigModule_ProvideIdentificationFieldFactory.create())));
      this.provideCacheProvider = DoubleCheck.provider(ApiConfigModule_ProvideCacheFactory.create(bindApplicationProvider));
      this.provideBrazeApiProvider = DoubleCheck.provider(ThirdPartyApiModule_ProvideBrazeApiProviderFactory.create(bindApplicationProvider, provideApiFactoryProvider, provideCacheProvider));
      this.brazeServiceProvider = DoubleCheck.provider(BrazeService_Factory.create(provideBrazeApiProvider, propertiesServiceProvider));
      this.provideSegmentAnalyticsProvider = DoubleCheck.provider(ConfigModule_ProvideSegmentAnalyticsFactory.create(bindApplicationProvider, propertiesServiceProvider, pricesServiceProvider));
      this.providePublicApiProvider = DoubleCheck.provider(ApiModule_ProvidePublicApiProviderFactory.create(provideApiHostProvider, providePublicLocalizedRequestInterceptorProvider, provideApiFactoryProvider));
      this.updateConfigServiceProvider = DoubleCheck.provider(UpdateConfigService_Factory.create(DalsadexConfigModule_ProvideAppVersionNameFactory.create(), propertiesServiceProvider, providePublicConfigApiProvider));
      this.productNavigateHelperProvider = DoubleCheck.provider(ProductNavigateHelper_Factory.create(cartServiceProvider, propertiesServiceProvider));
      this.countryConfigServiceProvider = DoubleCheck.provider(CountryConfigService_Factory.create(provideErrorTrackerProvider, provideObjectMapperProvider));
      this.provideProtectedKioskApiProvider = DoubleCheck.provider(ApiModule_ProvideProtectedKioskApiProviderFactory.create(provideApiHostProvider, provideProtectedRequestInterceptorProvider, provideApiFactoryProvider));
      this.kioskUploadServiceProvider = DoubleCheck.provider(KioskUploadService_Factory.create(pricesServiceProvider, provideErrorTrackerProvider, provideUploadApiProvider, propertiesServiceProvider, provideProtectedKioskApiProvider));
      this.provideHereApiProvider = DoubleCheck.provider(ThirdPartyApiModule_ProvideHereApiProviderFactory.create(bindApplicationProvider, provideApiFactoryProvider, provideCacheProvider));
      this.provideInstagramMediaApiProvider = DoubleCheck.provider(ThirdPartyApiModule_ProvideInstagramMediaApiProviderFactory.create(provideApiFactoryProvider));
      this.configManagerProvider = DoubleCheck.provider(ConfigManager_Factory.create(DalsadexConfigModule_ProvideAppVersionCodeFactory.create(), pricesServiceProvider, providePublicApiProvider, providePublicConfigApiProvider, promotionConfigServiceProvider, pricesConfigServiceProvider, countryConfigServiceProvider));
      this.provideGooglePhotoPickerApiProvider = DoubleCheck.provider(ThirdPartyApiModule_ProvideGooglePhotoPickerApiProviderFactory.create(bindApplicationProvider, provideApiFactoryProvider));
      this.googlePayServiceProvider = DoubleCheck.provider(GooglePayService_Factory.create(bindApplicationProvider, pricesServiceProvider));
      this.provideInstagramAuthApiProvider = DoubleCheck.provider(ThirdPartyApiModule_ProvideInstagramAuthApiProviderFactory.create(provideApiFactoryProvider));
      this.contactSupportServiceProvider = DoubleCheck.provider(ContactSupportService_Factory.create(DalsadexConfigModule_ProvideAppVersionNameFactory.create(), propertiesServiceProvider));
    }

    /**
     * Fills App's injected members. Scoped services handed over here are the same instances later
     * given to view models and other consumers.
     */
    private App injectApp(App instance) {
      DaggerApplication_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      App_MembersInjector.injectNavigation(instance, DalsadexConfigModule_ProvideAppNavigationFactory.provideAppNavigation());
      App_MembersInjector.injectCartService(instance, (CartService) cartServiceProvider.get());
      App_MembersInjector.injectPricesService(instance, (PricesService) pricesServiceProvider.get());
      App_MembersInjector.injectPropertiesService(instance, (PropertiesService) propertiesServiceProvider.get());
      App_MembersInjector.injectErrorTracker(instance, (ErrorTracker) provideErrorTrackerProvider.get());
      // Always empty, in line with the absent DevTools provider used for the API factory.
      App_MembersInjector.injectDevTools(instance, Optional.empty());
      return instance;
    }

    @Override
    public void inject(App application) {
      injectApp(application);
    }

    @Override
    public PhotoLocationService getPhotoLocationService() {
      // The cast is needed because the fields use the raw Provider type; the same applies to the
      // getters below.
      return (PhotoLocationService) photoLocationServiceProvider.get();
    }

    @Override
    public SmartAlbumsService getSmartAlbumsService() {
      return (SmartAlbumsService) smartAlbumsServiceProvider.get();
    }

    @Override
    public ImageAnalysisService getImageAnalysisService() {
      return (ImageAnalysisService) imageAnalysisServiceProvider.get();
    }

    @Override
    public Set<AnalyticTracker> getAnalyticTrackers() {
      // Returns an immutable copy. Callers cannot add or remove trackers through it.
      return ImmutableSet.copyOf(provideTrackers());
    }

    /**
     * Builds a Set provider from one collection contribution. Each get() returns a set assembled
     * from provideCartProvidersProvider's current collection.
     */
    @SuppressWarnings("unchecked")
    public SetFactory setOfCartProviderBuilder(TrackingModule trackingModuleParam,
        DalsadexMarketConfigModule dalsadexMarketConfigModuleParam, App applicationParam) {
      // The sizes declare zero single-element providers and one collection provider. This matches
      // the single addCollectionProvider call below; adding another contribution means changing
      // these counts.
      SetFactory.Builder builder = SetFactory.builder(0, 1);
      builder.addCollectionProvider(provideCartProvidersProvider);
      return builder.build();
    }
  }
}
