package com.dalsadex.injection;
import com.dalsadex.App;
import com.dalsadex.fragment.MyCreditsFragment;
import com.dalsadex.fragment.MyCreditsFragment_MembersInjector;
import com.dalsadex.fragment.MyOrdersEmptyFragment;
import com.dalsadex.lifecycle.livedata.BaseAuthorizeLiveData_MembersInjector;
import com.dalsadex.lifecycle.livedata.MainAuthorizeLiveData;
import com.dalsadex.lifecycle.livedata.MainAuthorizeLiveData_MembersInjector;
import com.dalsadex.service.AddressService;
import com.dalsadex.service.PricesService;
import com.dalsadex.service.PropertiesService;
import com.dalsadex.service.ProtectedAuthAPIProvider;
import com.dalsadex.service.PublicAPIProvider;
import com.dalsadex.service.UserService;
import com.dalsadex.tracking.ErrorTracker;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Hand-wired dependency graph for the app. Subcomponent factories below capture the one
 * DalsadexAppComponentImpl, so every target they inject draws its dependencies from that graph's
 * provider fields.
 */
public final class DaggerDalsadexAppComponent {

  /**
   * Builds the subcomponent that fills a MainAuthorizeLiveData's injectable fields.
   */
  public static final class MainAuthorizeLiveDataSubcomponentFactory implements LiveDataModule_ContributeMainAuthorizeLiveData.MainAuthorizeLiveDataSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    /**
     * Private, so only code inside DaggerDalsadexAppComponent can create the factory. That ties
     * each factory to exactly one parent graph.
     */
    private MainAuthorizeLiveDataSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    /**
     * Rejects a null target here with a NullPointerException from Preconditions, so the failure
     * surfaces when the subcomponent is requested rather than partway through injection.
     */
    @Override
    public LiveDataModule_ContributeMainAuthorizeLiveData.MainAuthorizeLiveDataSubcomponent create(
        MainAuthorizeLiveData data) {
      Preconditions.checkNotNull(data);
      return new MainAuthorizeLiveDataSubcomponentImpl(dalsadexAppComponentImpl, data);
    }
  }

  /**
   * Keeps only the parent graph. Every dependency is fetched from the parent's providers when
   * inject runs, not when this object is built.
   */
  public static final class MainAuthorizeLiveDataSubcomponentImpl implements LiveDataModule_ContributeMainAuthorizeLiveData.MainAuthorizeLiveDataSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final MainAuthorizeLiveDataSubcomponentImpl mainAuthorizeLiveDataSubcomponentImpl = this;

    public MainAuthorizeLiveDataSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl, MainAuthorizeLiveData data) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;

    }

    /**
     * Fills the fields of the instance passed here, which is the one that gets populated.
     */
    @Override
    public void inject(MainAuthorizeLiveData data) {
      injectMainAuthorizeLiveData(data);
    }

    /**
     * The base-class members (BaseAuthorizeLiveData) are set before the MainAuthorizeLiveData
     * member. Keep that order if a setter on the subclass side relies on base fields being
     * present. The casts are needed because the provider fields are raw Provider types whose get()
     * returns Object. A binding of the wrong type therefore fails with ClassCastException at this
     * point, not at compile time.
     */
    private MainAuthorizeLiveData injectMainAuthorizeLiveData(MainAuthorizeLiveData instance) {
      // Each get() reads a parent provider field. That field must already be assigned by the time
      // inject runs, or this line throws NullPointerException.
      BaseAuthorizeLiveData_MembersInjector.injectPropertiesService(instance, (PropertiesService) dalsadexAppComponentImpl.propertiesServiceProvider.get());
      BaseAuthorizeLiveData_MembersInjector.injectProtectedAuthApi(instance, (ProtectedAuthAPIProvider) dalsadexAppComponentImpl.provideProtectedAuthApiProvider.get());
      BaseAuthorizeLiveData_MembersInjector.injectAddressService(instance, (AddressService) dalsadexAppComponentImpl.addressServiceProvider.get());
      BaseAuthorizeLiveData_MembersInjector.injectUserService(instance, (UserService) dalsadexAppComponentImpl.userServiceProvider.get());
      BaseAuthorizeLiveData_MembersInjector.injectErrorTracker(instance, (ErrorTracker) dalsadexAppComponentImpl.provideErrorTrackerProvider.get());
      // The only member specific to MainAuthorizeLiveData. Everything above comes from the shared
      // base-class injector.
      MainAuthorizeLiveData_MembersInjector.injectPublicApi(instance, (PublicAPIProvider) dalsadexAppComponentImpl.providePublicApiProvider.get());
      return instance;
    }
  }

  /**
   * Same pattern as the other factories: it captures the parent graph and passes it, with the
   * fragment, to the subcomponent.
   */
  public static final class MyOrdersEmptyFragmentSubcomponentFactory implements FragmentModule_ContributeMyOrdersEmptyFragment.MyOrdersEmptyFragmentSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private MyOrdersEmptyFragmentSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public FragmentModule_ContributeMyOrdersEmptyFragment.MyOrdersEmptyFragmentSubcomponent create(
        MyOrdersEmptyFragment fragment) {
      // A null fragment is rejected before any subcomponent is built.
      Preconditions.checkNotNull(fragment);
      return new MyOrdersEmptyFragmentSubcomponentImpl(dalsadexAppComponentImpl, fragment);
    }
  }

  /**
   * Factory for the MyCreditsFragment subcomponent, bound to one parent graph.
   */
  public static final class MyCreditsFragmentSubcomponentFactory implements FragmentModule_ContributeMyCreditsFragment.MyCreditsFragmentSubcomponent.Factory {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private MyCreditsFragmentSubcomponentFactory(DalsadexAppComponentImpl dalsadexAppComponentImpl) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;
    }

    @Override
    public FragmentModule_ContributeMyCreditsFragment.MyCreditsFragmentSubcomponent create(
        MyCreditsFragment fragment) {
      // A null fragment fails here with NullPointerException instead of later inside inject.
      Preconditions.checkNotNull(fragment);
      return new MyCreditsFragmentSubcomponentImpl(dalsadexAppComponentImpl, fragment);
    }
  }

  /**
   * Holds just the parent graph. Its only dependency, PricesService, is resolved when inject is
   * called.
   */
  public static final class MyCreditsFragmentSubcomponentImpl implements FragmentModule_ContributeMyCreditsFragment.MyCreditsFragmentSubcomponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl;

    private final MyCreditsFragmentSubcomponentImpl myCreditsFragmentSubcomponentImpl = this;

    public MyCreditsFragmentSubcomponentImpl(DalsadexAppComponentImpl dalsadexAppComponentImpl, MyCreditsFragment fragment) {
      this.dalsadexAppComponentImpl = dalsadexAppComponentImpl;

    }

    /**
     * Populates the fragment passed in at this call.
     */
    @Override
    public void inject(MyCreditsFragment fragment) {
      injectMyCreditsFragment(fragment);
    }

    /**
     * MyCreditsFragment receives only the PricesService. Adding another injectable field to the
     * fragment means adding a matching call here. The cast is required because
     * pricesServiceProvider is a raw Provider.
     */
    private MyCreditsFragment injectMyCreditsFragment(MyCreditsFragment instance) {
      MyCreditsFragment_MembersInjector.injectPricesService(instance, (PricesService) dalsadexAppComponentImpl.pricesServiceProvider.get());
      return instance;
    }
  }

  /**
   * Root graph. It holds one provider per binding and one factory provider per subcomponent.
   * Subcomponents reach into these fields directly, which is why they are package-private rather
   * than private.
   */
  public static final class DalsadexAppComponentImpl implements DalsadexAppComponent {
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl = this;

    /**
     * None of these provider fields is assigned where it is declared. Each one stays null until
     * the constructor's initialization steps set it, so nothing may call get() on one before the
     * constructor has returned.
     */
    Provider addEditAddressActivitySubcomponentFactoryProvider;

    Provider checkoutActivitySubcomponentFactoryProvider;

    Provider frameSelectionActivitySubcomponentFactoryProvider;

    Provider authorizeActivitySubcomponentFactoryProvider;

    Provider productActivitySubcomponentFactoryProvider;

    Provider editPosterActivitySubcomponentFactoryProvider;

    Provider editPhotostripsActivitySubcomponentFactoryProvider;

    Provider creditsInfoActivitySubcomponentFactoryProvider;

    Provider editPrintActivitySubcomponentFactoryProvider;

    Provider communicationsActivitySubcomponentFactoryProvider;

    Provider editAluminiumPrintActivitySubcomponentFactoryProvider;

    Provider optionsSelectionActivitySubcomponentFactoryProvider;

    Provider selectPaymentMethodActivitySubcomponentFactoryProvider;

    Provider kioskCartEditActivitySubcomponentFactoryProvider;

    Provider rewardStatusActivitySubcomponentFactoryProvider;

    Provider splashActivitySubcomponentFactoryProvider;

    Provider editLalaBoxActivitySubcomponentFactoryProvider;

    Provider galleryActivitySubcomponentFactoryProvider;

    Provider homeActivitySubcomponentFactoryProvider;

    Provider photoCropActivitySubcomponentFactoryProvider;

    Provider editGiftCardActivitySubcomponentFactoryProvider;

    Provider mySubscriptionActivitySubcomponentFactoryProvider;

    Provider selectConcernedOrderActivitySubcomponentFactoryProvider;

    Provider editGreetingCardActivitySubcomponentFactoryProvider;

    Provider editFramedPrintActivitySubcomponentFactoryProvider;

    Provider fAQActivitySubcomponentFactoryProvider;

    Provider kioskCheckoutActivitySubcomponentFactoryProvider;

    Provider editAddressFragmentSubcomponentFactoryProvider;

    Provider selectAddressActivitySubcomponentFactoryProvider;

    Provider editSubscriptionActivitySubcomponentFactoryProvider;

    Provider cartEditActivitySubcomponentFactoryProvider;

    Provider settingsActivitySubcomponentFactoryProvider;

    Provider deleteAccountConfirmationActivitySubcomponentFactoryProvider;

    Provider selectProductPaperTypeFragmentSubcomponentFactoryProvider;

    Provider editPhotobookActivitySubcomponentFactoryProvider;

    Provider upsellSelectionActivitySubcomponentFactoryProvider;

    Provider walkthroughActivitySubcomponentFactoryProvider;

    Provider deepLinkActivitySubcomponentFactoryProvider;

    Provider productCategoryActivitySubcomponentFactoryProvider;

    Provider authorizeSignUpFragmentSubcomponentFactoryProvider;

    Provider selectProductContentFormatFragmentSubcomponentFactoryProvider;

    Provider authorizeSignInFragmentSubcomponentFactoryProvider;

    Provider editCanvasActivitySubcomponentFactoryProvider;

    Provider rateDialogFragmentSubcomponentFactoryProvider;

    Provider orderCompleteDialogFragmentSubcomponentFactoryProvider;

    Provider photoDetailsDialogFragmentSubcomponentFactoryProvider;

    Provider myOrdersFragmentSubcomponentFactoryProvider;

    Provider selectPromoDialogFragmentSubcomponentFactoryProvider;

    Provider contactUsFormFragmentSubcomponentFactoryProvider;

    Provider galleryFacebookImagesFragmentSubcomponentFactoryProvider;

    Provider editCalendarCreatorFragmentSubcomponentFactoryProvider;

    Provider referralsAvailableFragmentSubcomponentFactoryProvider;

    Provider editProductGalleryFragmentSubcomponentFactoryProvider;

    Provider configureRelayPointAddressFragmentSubcomponentFactoryProvider;

    Provider editPhotobookCreatorFragmentSubcomponentFactoryProvider;

    Provider checkoutSendToFragmentSubcomponentFactoryProvider;

    Provider homeBaseMainTabFragmentSubcomponentFactoryProvider;

    Provider checkoutUploadFragmentSubcomponentFactoryProvider;

    Provider selectProductBorderFragmentSubcomponentFactoryProvider;

    Provider photoLocationServiceProvider;

    Provider appProductImageProvider;

    Provider provideLocalDatabaseProvider;

    Provider provideLocalAnalyzedImageDatabaseProvider;

    Provider appUpdateViewModelSubcomponentFactoryProvider;

    Provider lalaGameViewModelSubcomponentFactoryProvider;

    Provider photoCropViewModelSubcomponentFactoryProvider;

    Provider deleteAccountConfirmationViewModelSubcomponentFactoryProvider;

    Provider reorderCartFragmentSubcomponentFactoryProvider;

    Provider flyerEditViewModelSubcomponentFactoryProvider;

    Provider provideLocalPhotoLocationDatabaseProvider;

    Provider checkoutUploadViewModelSubcomponentFactoryProvider;

    Provider rewardStatusViewModelSubcomponentFactoryProvider;

    Provider mySubscriptionViewModelSubcomponentFactoryProvider;

    Provider enhanceEditProductViewModelSubcomponentFactoryProvider;

    Provider homeMainTabViewModelSubcomponentFactoryProvider;

    Provider authorizeViewModelSubcomponentFactoryProvider;

    Provider checkoutSendToViewModelSubcomponentFactoryProvider;

    Provider referralsAvailableViewModelSubcomponentFactoryProvider;

    Provider upsellViewModelSubcomponentFactoryProvider;

    Provider selectPaymentMethodViewModelSubcomponentFactoryProvider;

    Provider baseProductFragmentSubcomponentFactoryProvider;

    Provider activateSubscriptionViewModelSubcomponentFactoryProvider;

    Provider cartEditViewModelSubcomponentFactoryProvider;

    Provider accessoriesConfigLoadProvider;

    Provider userServiceProvider;

    Provider productEditServiceProvider;

    Provider provideDeviceTokenProvider;

    Provider provideSegmentAnalyticsProvider;

    Provider gDPRViewModelSubcomponentFactoryProvider;

    Provider provideApiHostProvider;

    Provider provideApiFactoryProvider;

    Provider providePublicApiProvider;

    Provider provideObjectMapperProvider;

    Provider provideBrazeApiProvider;

    Provider provideHereApiProvider;

    Provider provideUploadApiProvider;

    Provider checkoutServiceProvider;

    Provider provideProductTrackerProvider;

    Provider provideAdjustAnalyticTrackerProvider;

    Provider orderServiceProvider;

    Provider optionalOfDevToolsHandlerProvider;

    Provider smartAlbumsServiceProvider;

    Provider promotionConfigServiceProvider;

    Provider paymentCardFormViewModelSubcomponentFactoryProvider;

    Provider selectAddressViewModelSubcomponentFactoryProvider;

    Provider checkoutViewModelSubcomponentFactoryProvider;

    Provider layoutsConfigLoadProvider;

    Provider productViewModelSubcomponentFactoryProvider;

    Provider kioskCheckoutViewModelSubcomponentFactoryProvider;

    Provider galleryDropboxImagesFragmentSubcomponentFactoryProvider;

    Provider editProductViewModelSubcomponentFactoryProvider;

    Provider addressServiceProvider;

    Provider layoutConfigServiceProvider;

    Provider editPosterViewModelSubcomponentFactoryProvider;

    Provider galleryGooglePhotosFragmentSubcomponentFactoryProvider;

    Provider accessoryDetailsDialogFragmentSubcomponentFactoryProvider;

    Provider cartServiceProvider;

    Provider kioskCartProvider;

    Provider kioskCheckoutUploadFragmentSubcomponentFactoryProvider;

    Provider instagramLoginDialogFragmentSubcomponentFactoryProvider;

    Provider setOfCartProvider;

    Provider authorizeUpdateProfileLiveDataSubcomponentFactoryProvider;

    Provider editSubscriptionViewModelSubcomponentFactoryProvider;

    Provider editCalendarActivitySubcomponentFactoryProvider;

    Provider authorizeVerificationLiveDataSubcomponentFactoryProvider;

    Provider backgroundConfigLoadProvider;

    Provider propertiesServiceProvider;

    Provider provideAuthApiProvider;

    Provider provideInstagramAuthApiProvider;

    Provider provideInstagramMediaApiProvider;

    Provider galleryViewModelSubcomponentFactoryProvider;

    Provider kioskUploadServiceProvider;

    Provider galleryGooglePhotosImagesFragmentSubcomponentFactoryProvider;

    Provider editMagnetActivitySubcomponentFactoryProvider;

    Provider myCreditsFragmentSubcomponentFactoryProvider;

    Provider changeAddressViewModelSubcomponentFactoryProvider;

    Provider countryConfigServiceProvider;

    Provider editPostcardViewFragmentSubcomponentFactoryProvider;

    Provider configManagerProvider;

    Provider homeProjectsTabViewModelSubcomponentFactoryProvider;

    Provider regularCartProvider;

    Provider kioskCartEditViewModelSubcomponentFactoryProvider;

    Provider kioskSummaryViewModelSubcomponentFactoryProvider;

    Provider homeProfileTabViewModelSubcomponentFactoryProvider;

    Provider editPostcardViewModelSubcomponentFactoryProvider;

    Provider galleryPhoneAlbumsViewModelSubcomponentFactoryProvider;

    Provider provideCartProvidersProvider;

    Provider provideProtectedApiProvider;

    Provider provideProtectedKioskApiProvider;

    Provider myOrdersViewModelSubcomponentFactoryProvider;

    Provider providePublicConfigApiProvider;

    Provider productServiceProvider;

    Provider pricesConfigServiceProvider;

    Provider homeProjectsTabFragmentSubcomponentFactoryProvider;

    Provider standardUploadServiceProvider;

    Provider provideCacheProvider;

    Provider galleryInstagramImagesViewModelSubcomponentFactoryProvider;

    Provider savedCardsViewModelSubcomponentFactoryProvider;

    Provider kioskCheckoutUploadViewModelSubcomponentFactoryProvider;

    Provider googlePhotosServiceProvider;

    Provider instanceProvider;

    Provider providePublicRequestInterceptorProvider;

    Provider providePublicLocalizedRequestInterceptorProvider;

    Provider provideErrorTrackerProvider;

    Provider productPreviewServiceProvider;

    Provider provideProtectedRequestInterceptorProvider;

    Provider provideGooglePhotoPickerApiProvider;

    Provider imageAnalysisServiceProvider;

    Provider autocompleteSearchAddressViewModelSubcomponentFactoryProvider;

    Provider redeemCreditsViewModelSubcomponentFactoryProvider;

    Provider homeProfileTabFragmentSubcomponentFactoryProvider;

    Provider kioskCheckoutSummaryFragmentSubcomponentFactoryProvider;

    Provider rateDialogViewModelSubcomponentFactoryProvider;

    Provider productTrackingServiceProvider;

    Provider galleryPhoneFragmentSubcomponentFactoryProvider;

    Provider productConfigLoadProvider;

    Provider galleryInstagramViewModelSubcomponentFactoryProvider;

    Provider googlePayServiceProvider;

    Provider deleteAccountViewModelSubcomponentFactoryProvider;

    Provider productCategoryFragmentSubcomponentFactoryProvider;

    Provider bindApplicationProvider;

    Provider pricesServiceProvider;

    Provider contactUsFormViewModelSubcomponentFactoryProvider;

    Provider settingsViewModelSubcomponentFactoryProvider;

    Provider galleryInstagramImagesFragmentSubcomponentFactoryProvider;

    Provider contactSupportServiceProvider;

    Provider storageServiceProvider;

    Provider mainAuthorizeLiveDataSubcomponentFactoryProvider;

    Provider brazeServiceProvider;

    Provider uploadServiceProvider;

    Provider updateConfigServiceProvider;

    Provider injectionsSubcomponentFactoryProvider;

    Provider injectionsSubcomponentFactoryProvider2;

    Provider myOrdersEmptyFragmentSubcomponentFactoryProvider;

    Provider checkoutPaymentFragmentSubcomponentFactoryProvider;

    Provider checkoutPaymentViewModelSubcomponentFactoryProvider;

    Provider editAddressViewModelSubcomponentFactoryProvider;

    Provider editAluminiumPrintViewModelSubcomponentFactoryProvider;

    Provider editCalendarViewModelSubcomponentFactoryProvider;

    Provider editCanvasViewModelSubcomponentFactoryProvider;

    Provider editFramedPrintViewModelSubcomponentFactoryProvider;

    Provider editGiftCardViewModelSubcomponentFactoryProvider;

    Provider editGreetingCardViewModelSubcomponentFactoryProvider;

    Provider editLalaBoxViewModelSubcomponentFactoryProvider;

    Provider editPhotobookGlobalFragmentSubcomponentFactoryProvider;

    Provider editPhotobookViewModelSubcomponentFactoryProvider;

    Provider editPhotostripsViewModelSubcomponentFactoryProvider;

    Provider editPrintViewModelSubcomponentFactoryProvider;

    Provider galleryGooglePhotosViewModelSubcomponentFactoryProvider;

    Provider galleryPhoneImagesFragmentSubcomponentFactoryProvider;

    Provider galleryPhoneImagesViewModelSubcomponentFactoryProvider;

    Provider homeActivityViewModelSubcomponentFactoryProvider;

    Provider kioskCheckoutSelectStoreViewModelSubcomponentFactoryProvider;

    Provider paymentServiceProvider;

    Provider pricesConfigServiceSubcomponentFactoryProvider;

    Provider productCategoryViewModelSubcomponentFactoryProvider;

    Provider productConfigServiceProvider;

    Provider productNavigateHelperProvider;

    Provider provideProtectedAuthApiProvider;

    Provider redeemCreditsFragmentSubcomponentFactoryProvider;

    Provider reorderCartViewModelSubcomponentFactoryProvider;

    Provider smartProductViewModelSubcomponentFactoryProvider;

    /**
     * The modules and the App are kept as final fields in addition to being passed to each
     * initialization step. Bindings that need them after construction can reach them through these
     * fields.
     */
    private final TrackingModule trackingModule;

    private final DalsadexMarketConfigModule dalsadexMarketConfigModule;

    private final App instance2;

    /**
     * All three arguments are stored before any initialization step runs. This way a step that
     * reads the fields instead of its parameters still sees assigned values.
     */
    public DalsadexAppComponentImpl(TrackingModule trackingModuleParam,
        DalsadexMarketConfigModule dalsadexMarketConfigModuleParam, App appParam) {
      this.trackingModule = trackingModuleParam;
      this.dalsadexMarketConfigModule = dalsadexMarketConfigModuleParam;
      this.instance2 = appParam;
      // The steps run strictly in sequence, initialize first through initialize9 last. A provider
      // built in a later step can only depend on fields that an earlier step, or its own step, has
      // already assigned. Moving a provider's assignment to an earlier step than one of its
      // dependencies would capture a null. Splitting the setup this way keeps each method short,
      // and the order between the steps must be kept when bindings are added or moved.
      initialize(trackingModuleParam, dalsadexMarketConfigModuleParam, appParam);
      initialize2(trackingModuleParam, dalsadexMarketConfigModuleParam, appParam);
      initialize3(trackingModuleParam, dalsadexMarketConfigModuleParam, appParam);
      initialize4(trackingModuleParam, dalsadexMarketConfigModuleParam, appParam);
      initialize5(trackingModuleParam, dalsadexMarketConfigModuleParam, appParam);
      initialize6(trackingModuleParam, dalsadexMarketConfigModuleParam, appParam);
      initialize7(trackingModuleParam, dalsadexMarketConfigModuleParam, appParam);
      initialize8(trackingModuleParam, dalsadexMarketConfigModuleParam, appParam);
      initialize9(trackingModuleParam, dalsadexMarketConfigModuleParam, appParam);

    }

  }
}
