package com.dalsadex.injection;
import com.google.common.collect.ImmutableMap;
import com.dalsadex.activity.AddEditAddressActivity;
import com.dalsadex.activity.AuthorizeActivity;
import com.dalsadex.activity.CartEditActivity;
import com.dalsadex.activity.CheckoutActivity;
import com.dalsadex.activity.CommunicationsActivity;
import com.dalsadex.activity.CreditsInfoActivity;
import com.dalsadex.activity.DeepLinkActivity;
import com.dalsadex.activity.DeleteAccountConfirmationActivity;
import com.dalsadex.activity.EditAluminiumPrintActivity;
import com.dalsadex.activity.EditCalendarActivity;
import com.dalsadex.activity.EditCanvasActivity;
import com.dalsadex.activity.EditFramedPrintActivity;
import com.dalsadex.activity.EditGiftCardActivity;
import com.dalsadex.activity.EditGreetingCardActivity;
import com.dalsadex.activity.EditLalaBoxActivity;
import com.dalsadex.activity.EditMagnetActivity;
import com.dalsadex.activity.EditPhotobookActivity;
import com.dalsadex.activity.EditPhotostripsActivity;
import com.dalsadex.activity.EditPosterActivity;
import com.dalsadex.activity.EditPrintActivity;
import com.dalsadex.activity.EditSubscriptionActivity;
import com.dalsadex.activity.FAQActivity;
import com.dalsadex.activity.FrameSelectionActivity;
import com.dalsadex.activity.GalleryActivity;
import com.dalsadex.activity.HomeActivity;
import com.dalsadex.activity.KioskCartEditActivity;
import com.dalsadex.activity.KioskCheckoutActivity;
import com.dalsadex.activity.MySubscriptionActivity;
import com.dalsadex.activity.OptionsSelectionActivity;
import com.dalsadex.activity.PhotoCropActivity;
import com.dalsadex.activity.ProductActivity;
import com.dalsadex.activity.ProductCategoryActivity;
import com.dalsadex.activity.RewardStatusActivity;
import com.dalsadex.activity.SelectAddressActivity;
import com.dalsadex.activity.SelectConcernedOrderActivity;
import com.dalsadex.activity.SelectPaymentMethodActivity;
import com.dalsadex.activity.SettingsActivity;
import com.dalsadex.activity.SplashActivity;
import com.dalsadex.activity.UpsellSelectionActivity;
import com.dalsadex.activity.WalkthroughActivity;
import com.dalsadex.fragment.AccessoryDetailsDialogFragment;
import com.dalsadex.fragment.AuthorizeSignInFragment;
import com.dalsadex.fragment.AuthorizeSignUpFragment;
import com.dalsadex.fragment.BaseProductFragment;
import com.dalsadex.fragment.CheckoutPaymentFragment;
import com.dalsadex.fragment.CheckoutSendToFragment;
import com.dalsadex.fragment.CheckoutUploadFragment;
import com.dalsadex.fragment.ConfigureRelayPointAddressFragment;
import com.dalsadex.fragment.ContactUsFormFragment;
import com.dalsadex.fragment.EditAddressFragment;
import com.dalsadex.fragment.EditCalendarCreatorFragment;
import com.dalsadex.fragment.EditPhotobookCreatorFragment;
import com.dalsadex.fragment.EditPhotobookGlobalFragment;
import com.dalsadex.fragment.EditPostcardViewFragment;
import com.dalsadex.fragment.EditProductGalleryFragment;
import com.dalsadex.fragment.GalleryDropboxImagesFragment;
import com.dalsadex.fragment.GalleryFacebookImagesFragment;
import com.dalsadex.fragment.GalleryGooglePhotosFragment;
import com.dalsadex.fragment.GalleryGooglePhotosImagesFragment;
import com.dalsadex.fragment.GalleryInstagramImagesFragment;
import com.dalsadex.fragment.GalleryPhoneFragment;
import com.dalsadex.fragment.GalleryPhoneImagesFragment;
import com.dalsadex.fragment.HomeBaseMainTabFragment;
import com.dalsadex.fragment.HomeProfileTabFragment;
import com.dalsadex.fragment.HomeProjectsTabFragment;
import com.dalsadex.fragment.InstagramLoginDialogFragment;
import com.dalsadex.fragment.KioskCheckoutSummaryFragment;
import com.dalsadex.fragment.KioskCheckoutUploadFragment;
import com.dalsadex.fragment.MyCreditsFragment;
import com.dalsadex.fragment.MyOrdersEmptyFragment;
import com.dalsadex.fragment.MyOrdersFragment;
import com.dalsadex.fragment.OrderCompleteDialogFragment;
import com.dalsadex.fragment.PhotoDetailsDialogFragment;
import com.dalsadex.fragment.ProductCategoryFragment;
import com.dalsadex.fragment.RateDialogFragment;
import com.dalsadex.fragment.RedeemCreditsFragment;
import com.dalsadex.fragment.ReferralsAvailableFragment;
import com.dalsadex.fragment.ReorderCartFragment;
import com.dalsadex.fragment.SelectProductBorderFragment;
import com.dalsadex.fragment.SelectProductContentFormatFragment;
import com.dalsadex.fragment.SelectProductPaperTypeFragment;
import com.dalsadex.fragment.SelectPromoDialogFragment;
import com.dalsadex.lifecycle.livedata.AuthorizeUpdateProfileLiveData;
import com.dalsadex.lifecycle.livedata.AuthorizeVerificationLiveData;
import com.dalsadex.lifecycle.livedata.MainAuthorizeLiveData;
import com.dalsadex.lifecycle.viewmodel.ActivateSubscriptionViewModel;
import com.dalsadex.lifecycle.viewmodel.AppUpdateViewModel;
import com.dalsadex.lifecycle.viewmodel.AuthorizeViewModel;
import com.dalsadex.lifecycle.viewmodel.AutocompleteSearchAddressViewModel;
import com.dalsadex.lifecycle.viewmodel.CartEditViewModel;
import com.dalsadex.lifecycle.viewmodel.ChangeAddressViewModel;
import com.dalsadex.lifecycle.viewmodel.CheckoutPaymentViewModel;
import com.dalsadex.lifecycle.viewmodel.CheckoutSendToViewModel;
import com.dalsadex.lifecycle.viewmodel.CheckoutUploadViewModel;
import com.dalsadex.lifecycle.viewmodel.CheckoutViewModel;
import com.dalsadex.lifecycle.viewmodel.ContactUsFormViewModel;
import com.dalsadex.lifecycle.viewmodel.DeleteAccountConfirmationViewModel;
import com.dalsadex.lifecycle.viewmodel.DeleteAccountViewModel;
import com.dalsadex.lifecycle.viewmodel.EditAddressViewModel;
import com.dalsadex.lifecycle.viewmodel.EditAluminiumPrintViewModel;
import com.dalsadex.lifecycle.viewmodel.EditCalendarViewModel;
import com.dalsadex.lifecycle.viewmodel.EditCanvasViewModel;
import com.dalsadex.lifecycle.viewmodel.EditFramedPrintViewModel;
import com.dalsadex.lifecycle.viewmodel.EditGiftCardViewModel;
import com.dalsadex.lifecycle.viewmodel.EditGreetingCardViewModel;
import com.dalsadex.lifecycle.viewmodel.EditLalaBoxViewModel;
import com.dalsadex.lifecycle.viewmodel.EditPhotobookViewModel;
import com.dalsadex.lifecycle.viewmodel.EditPhotostripsViewModel;
import com.dalsadex.lifecycle.viewmodel.EditPostcardViewModel;
import com.dalsadex.lifecycle.viewmodel.EditPosterViewModel;
import com.dalsadex.lifecycle.viewmodel.EditPrintViewModel;
import com.dalsadex.lifecycle.viewmodel.EditProductViewModel;
import com.dalsadex.lifecycle.viewmodel.EditSubscriptionViewModel;
import com.dalsadex.lifecycle.viewmodel.EnhanceEditProductViewModel;
import com.dalsadex.lifecycle.viewmodel.FlyerEditViewModel;
import com.dalsadex.lifecycle.viewmodel.GDPRViewModel;
import com.dalsadex.lifecycle.viewmodel.GalleryGooglePhotosViewModel;
import com.dalsadex.lifecycle.viewmodel.GalleryInstagramImagesViewModel;
import com.dalsadex.lifecycle.viewmodel.GalleryInstagramViewModel;
import com.dalsadex.lifecycle.viewmodel.GalleryPhoneAlbumsViewModel;
import com.dalsadex.lifecycle.viewmodel.GalleryPhoneImagesViewModel;
import com.dalsadex.lifecycle.viewmodel.GalleryViewModel;
import com.dalsadex.lifecycle.viewmodel.HomeActivityViewModel;
import com.dalsadex.lifecycle.viewmodel.HomeMainTabViewModel;
import com.dalsadex.lifecycle.viewmodel.HomeProfileTabViewModel;
import com.dalsadex.lifecycle.viewmodel.HomeProjectsTabViewModel;
import com.dalsadex.lifecycle.viewmodel.KioskCartEditViewModel;
import com.dalsadex.lifecycle.viewmodel.KioskCheckoutSelectStoreViewModel;
import com.dalsadex.lifecycle.viewmodel.KioskCheckoutUploadViewModel;
import com.dalsadex.lifecycle.viewmodel.KioskCheckoutViewModel;
import com.dalsadex.lifecycle.viewmodel.KioskSummaryViewModel;
import com.dalsadex.lifecycle.viewmodel.LalaGameViewModel;
import com.dalsadex.lifecycle.viewmodel.MyOrdersViewModel;
import com.dalsadex.lifecycle.viewmodel.MySubscriptionViewModel;
import com.dalsadex.lifecycle.viewmodel.PaymentCardFormViewModel;
import com.dalsadex.lifecycle.viewmodel.PhotoCropViewModel;
import com.dalsadex.lifecycle.viewmodel.ProductCategoryViewModel;
import com.dalsadex.lifecycle.viewmodel.ProductViewModel;
import com.dalsadex.lifecycle.viewmodel.RateDialogViewModel;
import com.dalsadex.lifecycle.viewmodel.RedeemCreditsViewModel;
import com.dalsadex.lifecycle.viewmodel.ReferralsAvailableViewModel;
import com.dalsadex.lifecycle.viewmodel.ReorderCartViewModel;
import com.dalsadex.lifecycle.viewmodel.RewardStatusViewModel;
import com.dalsadex.lifecycle.viewmodel.SavedCardsViewModel;
import com.dalsadex.lifecycle.viewmodel.SelectAddressViewModel;
import com.dalsadex.lifecycle.viewmodel.SelectPaymentMethodViewModel;
import com.dalsadex.lifecycle.viewmodel.SettingsViewModel;
import com.dalsadex.lifecycle.viewmodel.SmartProductViewModel;
import com.dalsadex.lifecycle.viewmodel.UpsellViewModel;
import com.dalsadex.service.AuthService;
import com.dalsadex.service.PricesConfigService;
import com.dalsadex.util.AnalyticsEventHelper;
import dagger.internal.Provider;

/**
 * Raw Provider fields and the raw ImmutableMap built below carry no type arguments, so both
 * warning kinds are silenced for the whole class rather than at each use.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerDalsadexAppComponent {

  // Holds one provider per injectable type and publishes them as a single class-keyed map. The
  // fields are neither final nor private, so they are assigned after construction. Every field
  // read by the map method must be non-null before that method runs.
  public static final class DalsadexAppComponentImpl implements DalsadexAppComponent {
    /**
     * Each field below holds the factory provider for one key class in the map. The map stores
     * these same references; it does not copy what they supply.
     */
    Provider authorizeUpdateProfileLiveDataSubcomponentFactoryProvider;

    Provider authorizeVerificationLiveDataSubcomponentFactoryProvider;

    Provider appUpdateViewModelSubcomponentFactoryProvider;

    Provider authorizeViewModelSubcomponentFactoryProvider;

    Provider cartEditViewModelSubcomponentFactoryProvider;

    Provider changeAddressViewModelSubcomponentFactoryProvider;

    Provider checkoutPaymentViewModelSubcomponentFactoryProvider;

    Provider checkoutViewModelSubcomponentFactoryProvider;

    Provider deleteAccountConfirmationViewModelSubcomponentFactoryProvider;

    Provider deleteAccountViewModelSubcomponentFactoryProvider;

    Provider autocompleteSearchAddressViewModelSubcomponentFactoryProvider;

    Provider editAddressViewModelSubcomponentFactoryProvider;

    Provider checkoutSendToViewModelSubcomponentFactoryProvider;

    Provider checkoutUploadViewModelSubcomponentFactoryProvider;

    Provider contactUsFormViewModelSubcomponentFactoryProvider;

    Provider editProductViewModelSubcomponentFactoryProvider;

    Provider enhanceEditProductViewModelSubcomponentFactoryProvider;

    Provider editAluminiumPrintViewModelSubcomponentFactoryProvider;

    Provider editCalendarViewModelSubcomponentFactoryProvider;

    Provider editCanvasViewModelSubcomponentFactoryProvider;

    Provider editFramedPrintViewModelSubcomponentFactoryProvider;

    Provider editGreetingCardViewModelSubcomponentFactoryProvider;

    Provider editPrintViewModelSubcomponentFactoryProvider;

    Provider editLalaBoxViewModelSubcomponentFactoryProvider;

    Provider editGiftCardViewModelSubcomponentFactoryProvider;

    Provider editPhotobookViewModelSubcomponentFactoryProvider;

    Provider editPhotostripsViewModelSubcomponentFactoryProvider;

    Provider editPostcardViewModelSubcomponentFactoryProvider;

    Provider editPosterViewModelSubcomponentFactoryProvider;

    Provider activateSubscriptionViewModelSubcomponentFactoryProvider;

    Provider editSubscriptionViewModelSubcomponentFactoryProvider;

    Provider configureRelayPointAddressFragmentSubcomponentFactoryProvider;

    Provider accessoryDetailsDialogFragmentSubcomponentFactoryProvider;

    Provider checkoutPaymentFragmentSubcomponentFactoryProvider;

    Provider checkoutSendToFragmentSubcomponentFactoryProvider;

    Provider checkoutUploadFragmentSubcomponentFactoryProvider;

    Provider baseProductFragmentSubcomponentFactoryProvider;

    Provider authorizeSignInFragmentSubcomponentFactoryProvider;

    Provider authorizeSignUpFragmentSubcomponentFactoryProvider;

    Provider editCalendarCreatorFragmentSubcomponentFactoryProvider;

    Provider editPhotobookCreatorFragmentSubcomponentFactoryProvider;

    Provider editPhotobookGlobalFragmentSubcomponentFactoryProvider;

    Provider contactUsFormFragmentSubcomponentFactoryProvider;

    Provider editAddressFragmentSubcomponentFactoryProvider;

    Provider editPostcardViewFragmentSubcomponentFactoryProvider;

    Provider editProductGalleryFragmentSubcomponentFactoryProvider;

    Provider addEditAddressActivitySubcomponentFactoryProvider;

    Provider deepLinkActivitySubcomponentFactoryProvider;

    Provider cartEditActivitySubcomponentFactoryProvider;

    Provider checkoutActivitySubcomponentFactoryProvider;

    Provider editGiftCardActivitySubcomponentFactoryProvider;

    Provider creditsInfoActivitySubcomponentFactoryProvider;

    Provider authorizeActivitySubcomponentFactoryProvider;

    Provider editCanvasActivitySubcomponentFactoryProvider;

    Provider editFramedPrintActivitySubcomponentFactoryProvider;

    Provider editPosterActivitySubcomponentFactoryProvider;

    Provider editAluminiumPrintActivitySubcomponentFactoryProvider;

    Provider editGreetingCardActivitySubcomponentFactoryProvider;

    Provider communicationsActivitySubcomponentFactoryProvider;

    Provider deleteAccountConfirmationActivitySubcomponentFactoryProvider;

    Provider editCalendarActivitySubcomponentFactoryProvider;

    Provider editPhotobookActivitySubcomponentFactoryProvider;

    Provider editPhotostripsActivitySubcomponentFactoryProvider;

    Provider editPrintActivitySubcomponentFactoryProvider;

    Provider editLalaBoxActivitySubcomponentFactoryProvider;

    Provider editMagnetActivitySubcomponentFactoryProvider;

    Provider editSubscriptionActivitySubcomponentFactoryProvider;

    Provider fAQActivitySubcomponentFactoryProvider;

    /**
     * Builds the lookup table from a concrete class to the provider of its injector factory. Keys
     * are compared with Class equality, so an entry serves only that exact class and never its
     * subclasses. Every call builds a new map over the same provider fields, so two calls give
     * equal but distinct maps. Key order follows the put order below; it affects iteration only,
     * never lookup.
     */
    @SuppressWarnings("unchecked")
    public ImmutableMap mapOfClassOfAndProviderOfAndroidInjectorFactoryOfBuilder() {
      // The 152 only sets the initial capacity. If more entries are put, Guava's builder grows; if
      // fewer, nothing fails. Keep it near the real entry count when keys are added or removed, to
      // avoid resizing.
      ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(152);
      // ImmutableMap.Builder rejects null keys and values with a NullPointerException at put. If
      // any provider field is still unassigned here, the whole map fails to build. The same key
      // put twice does not overwrite: build() throws IllegalArgumentException. Each class must
      // therefore appear exactly once in this list.
      builder.put(AuthService.Injections.class, injectionsSubcomponentFactoryProvider);
      // This key is a different nested class from the one above even though both are named
      // Injections. That is why the two entries do not collide, and why they need separate
      // providers, told apart only by the trailing 2.
      builder.put(AnalyticsEventHelper.Injections.class, injectionsSubcomponentFactoryProvider2);
      // The keys are not limited to activities and fragments. Services, LiveData and ViewModel
      // classes are looked up the same way, so any class injected through this table needs its own
      // entry here.
      builder.put(PricesConfigService.class, pricesConfigServiceSubcomponentFactoryProvider);
      // LiveData types are keyed by their own class. A LiveData subclass not listed here gets no
      // provider from this map, even if its parent is listed.
      builder.put(AuthorizeUpdateProfileLiveData.class, authorizeUpdateProfileLiveDataSubcomponentFactoryProvider);
      builder.put(AuthorizeVerificationLiveData.class, authorizeVerificationLiveDataSubcomponentFactoryProvider);
      builder.put(MainAuthorizeLiveData.class, mainAuthorizeLiveDataSubcomponentFactoryProvider);
      // ViewModel entries start here. The names pair each key with its matching field, e.g.
      // AppUpdateViewModel with appUpdateViewModelSubcomponentFactoryProvider. A value put under
      // the wrong key still compiles because the types are raw, so the pairing has to be checked
      // by eye when editing.
      builder.put(AppUpdateViewModel.class, appUpdateViewModelSubcomponentFactoryProvider);
      builder.put(AuthorizeViewModel.class, authorizeViewModelSubcomponentFactoryProvider);
      // ProductViewModel and SmartProductViewModel are separate keys, so each must be registered
      // on its own. Neither entry covers the other.
      builder.put(ProductViewModel.class, productViewModelSubcomponentFactoryProvider);
      builder.put(SmartProductViewModel.class, smartProductViewModelSubcomponentFactoryProvider);
      builder.put(LalaGameViewModel.class, lalaGameViewModelSubcomponentFactoryProvider);
      builder.put(CartEditViewModel.class, cartEditViewModelSubcomponentFactoryProvider);
      builder.put(KioskCartEditViewModel.class, kioskCartEditViewModelSubcomponentFactoryProvider);
      builder.put(KioskCheckoutViewModel.class, kioskCheckoutViewModelSubcomponentFactoryProvider);
      // Long names are wrapped onto two lines; this is still a single put.
      builder.put(KioskCheckoutSelectStoreViewModel.class,
          kioskCheckoutSelectStoreViewModelSubcomponentFactoryProvider);
      builder.put(KioskCheckoutUploadViewModel.class, kioskCheckoutUploadViewModelSubcomponentFactoryProvider);
      builder.put(KioskSummaryViewModel.class, kioskSummaryViewModelSubcomponentFactoryProvider);
      builder.put(ChangeAddressViewModel.class, changeAddressViewModelSubcomponentFactoryProvider);
      builder.put(CheckoutPaymentViewModel.class, checkoutPaymentViewModelSubcomponentFactoryProvider);
      builder.put(CheckoutViewModel.class, checkoutViewModelSubcomponentFactoryProvider);
      builder.put(DeleteAccountConfirmationViewModel.class,
          deleteAccountConfirmationViewModelSubcomponentFactoryProvider);
      builder.put(DeleteAccountViewModel.class, deleteAccountViewModelSubcomponentFactoryProvider);
      builder.put(HomeActivityViewModel.class, homeActivityViewModelSubcomponentFactoryProvider);
      builder.put(HomeProfileTabViewModel.class, homeProfileTabViewModelSubcomponentFactoryProvider);
      builder.put(MyOrdersViewModel.class, myOrdersViewModelSubcomponentFactoryProvider);
      builder.put(RedeemCreditsViewModel.class, redeemCreditsViewModelSubcomponentFactoryProvider);
      builder.put(ReferralsAvailableViewModel.class, referralsAvailableViewModelSubcomponentFactoryProvider);
      builder.put(RewardStatusViewModel.class, rewardStatusViewModelSubcomponentFactoryProvider);
      builder.put(AutocompleteSearchAddressViewModel.class,
          autocompleteSearchAddressViewModelSubcomponentFactoryProvider);
      builder.put(EditAddressViewModel.class, editAddressViewModelSubcomponentFactoryProvider);
      builder.put(ReorderCartViewModel.class, reorderCartViewModelSubcomponentFactoryProvider);
      builder.put(SelectAddressViewModel.class, selectAddressViewModelSubcomponentFactoryProvider);
      builder.put(CheckoutSendToViewModel.class, checkoutSendToViewModelSubcomponentFactoryProvider);
      builder.put(CheckoutUploadViewModel.class, checkoutUploadViewModelSubcomponentFactoryProvider);
      builder.put(GalleryInstagramImagesViewModel.class,
          galleryInstagramImagesViewModelSubcomponentFactoryProvider);
      builder.put(SettingsViewModel.class, settingsViewModelSubcomponentFactoryProvider);
      builder.put(ContactUsFormViewModel.class, contactUsFormViewModelSubcomponentFactoryProvider);
      builder.put(GDPRViewModel.class, gDPRViewModelSubcomponentFactoryProvider);
      builder.put(HomeProjectsTabViewModel.class, homeProjectsTabViewModelSubcomponentFactoryProvider);
      builder.put(GalleryViewModel.class, galleryViewModelSubcomponentFactoryProvider);
      // EditProductViewModel and EnhanceEditProductViewModel are both listed alongside the
      // per-product edit models that follow. Lookup never falls back from a specific class to a
      // more general one.
      builder.put(EditProductViewModel.class, editProductViewModelSubcomponentFactoryProvider);
      builder.put(EnhanceEditProductViewModel.class, enhanceEditProductViewModelSubcomponentFactoryProvider);
      builder.put(EditAluminiumPrintViewModel.class, editAluminiumPrintViewModelSubcomponentFactoryProvider);
      builder.put(EditCalendarViewModel.class, editCalendarViewModelSubcomponentFactoryProvider);
      builder.put(EditCanvasViewModel.class, editCanvasViewModelSubcomponentFactoryProvider);
      builder.put(EditFramedPrintViewModel.class, editFramedPrintViewModelSubcomponentFactoryProvider);
      builder.put(EditGreetingCardViewModel.class, editGreetingCardViewModelSubcomponentFactoryProvider);
      builder.put(EditPrintViewModel.class, editPrintViewModelSubcomponentFactoryProvider);
      builder.put(EditLalaBoxViewModel.class, editLalaBoxViewModelSubcomponentFactoryProvider);
      builder.put(EditGiftCardViewModel.class, editGiftCardViewModelSubcomponentFactoryProvider);
      builder.put(EditPhotobookViewModel.class, editPhotobookViewModelSubcomponentFactoryProvider);
      builder.put(EditPhotostripsViewModel.class, editPhotostripsViewModelSubcomponentFactoryProvider);
      builder.put(EditPostcardViewModel.class, editPostcardViewModelSubcomponentFactoryProvider);
      builder.put(EditPosterViewModel.class, editPosterViewModelSubcomponentFactoryProvider);
      builder.put(SelectPaymentMethodViewModel.class, selectPaymentMethodViewModelSubcomponentFactoryProvider);
      builder.put(UpsellViewModel.class, upsellViewModelSubcomponentFactoryProvider);
      builder.put(GalleryInstagramViewModel.class, galleryInstagramViewModelSubcomponentFactoryProvider);
      builder.put(SavedCardsViewModel.class, savedCardsViewModelSubcomponentFactoryProvider);
      builder.put(PaymentCardFormViewModel.class, paymentCardFormViewModelSubcomponentFactoryProvider);
      builder.put(HomeMainTabViewModel.class, homeMainTabViewModelSubcomponentFactoryProvider);
      builder.put(ProductCategoryViewModel.class, productCategoryViewModelSubcomponentFactoryProvider);
      builder.put(FlyerEditViewModel.class, flyerEditViewModelSubcomponentFactoryProvider);
      builder.put(PhotoCropViewModel.class, photoCropViewModelSubcomponentFactoryProvider);
      builder.put(RateDialogViewModel.class, rateDialogViewModelSubcomponentFactoryProvider);
      builder.put(ActivateSubscriptionViewModel.class, activateSubscriptionViewModelSubcomponentFactoryProvider);
      builder.put(EditSubscriptionViewModel.class, editSubscriptionViewModelSubcomponentFactoryProvider);
      builder.put(MySubscriptionViewModel.class, mySubscriptionViewModelSubcomponentFactoryProvider);
      builder.put(GalleryPhoneImagesViewModel.class, galleryPhoneImagesViewModelSubcomponentFactoryProvider);
      builder.put(GalleryPhoneAlbumsViewModel.class, galleryPhoneAlbumsViewModelSubcomponentFactoryProvider);
      builder.put(GalleryGooglePhotosViewModel.class, galleryGooglePhotosViewModelSubcomponentFactoryProvider);
      // Fragment entries start here. As with the other keys, each fragment class is matched
      // exactly.
      builder.put(ConfigureRelayPointAddressFragment.class,
          configureRelayPointAddressFragmentSubcomponentFactoryProvider);
      builder.put(InstagramLoginDialogFragment.class, instagramLoginDialogFragmentSubcomponentFactoryProvider);
      builder.put(SelectPromoDialogFragment.class, selectPromoDialogFragmentSubcomponentFactoryProvider);
      builder.put(OrderCompleteDialogFragment.class, orderCompleteDialogFragmentSubcomponentFactoryProvider);
      builder.put(AccessoryDetailsDialogFragment.class, accessoryDetailsDialogFragmentSubcomponentFactoryProvider);
      builder.put(RateDialogFragment.class, rateDialogFragmentSubcomponentFactoryProvider);
      builder.put(MyCreditsFragment.class, myCreditsFragmentSubcomponentFactoryProvider);
      builder.put(CheckoutPaymentFragment.class, checkoutPaymentFragmentSubcomponentFactoryProvider);
      builder.put(CheckoutSendToFragment.class, checkoutSendToFragmentSubcomponentFactoryProvider);
      builder.put(CheckoutUploadFragment.class, checkoutUploadFragmentSubcomponentFactoryProvider);
      builder.put(ReorderCartFragment.class, reorderCartFragmentSubcomponentFactoryProvider);
      // This entry serves BaseProductFragment itself only. A fragment class that extends it needs
      // a key of its own to be found.
      builder.put(BaseProductFragment.class, baseProductFragmentSubcomponentFactoryProvider);
      builder.put(HomeProjectsTabFragment.class, homeProjectsTabFragmentSubcomponentFactoryProvider);
      builder.put(ReferralsAvailableFragment.class, referralsAvailableFragmentSubcomponentFactoryProvider);
      builder.put(AuthorizeSignInFragment.class, authorizeSignInFragmentSubcomponentFactoryProvider);
      builder.put(AuthorizeSignUpFragment.class, authorizeSignUpFragmentSubcomponentFactoryProvider);
      builder.put(EditCalendarCreatorFragment.class, editCalendarCreatorFragmentSubcomponentFactoryProvider);
      builder.put(EditPhotobookCreatorFragment.class, editPhotobookCreatorFragmentSubcomponentFactoryProvider);
      builder.put(EditPhotobookGlobalFragment.class, editPhotobookGlobalFragmentSubcomponentFactoryProvider);
      builder.put(ContactUsFormFragment.class, contactUsFormFragmentSubcomponentFactoryProvider);
      builder.put(EditAddressFragment.class, editAddressFragmentSubcomponentFactoryProvider);
      builder.put(GalleryDropboxImagesFragment.class, galleryDropboxImagesFragmentSubcomponentFactoryProvider);
      builder.put(GalleryFacebookImagesFragment.class, galleryFacebookImagesFragmentSubcomponentFactoryProvider);
      // This wrapped put is still one entry, keyed by the images fragment.
      // GalleryGooglePhotosFragment has a separate key further down, and both must stay distinct.
      builder.put(GalleryGooglePhotosImagesFragment.class,
          galleryGooglePhotosImagesFragmentSubcomponentFactoryProvider);
      builder.put(GalleryInstagramImagesFragment.class, galleryInstagramImagesFragmentSubcomponentFactoryProvider);
      builder.put(GalleryPhoneFragment.class, galleryPhoneFragmentSubcomponentFactoryProvider);
      builder.put(GalleryPhoneImagesFragment.class, galleryPhoneImagesFragmentSubcomponentFactoryProvider);
      builder.put(MyOrdersEmptyFragment.class, myOrdersEmptyFragmentSubcomponentFactoryProvider);
      builder.put(MyOrdersFragment.class, myOrdersFragmentSubcomponentFactoryProvider);
      builder.put(SelectProductBorderFragment.class, selectProductBorderFragmentSubcomponentFactoryProvider);
      builder.put(SelectProductContentFormatFragment.class,
          selectProductContentFormatFragmentSubcomponentFactoryProvider);
      builder.put(SelectProductPaperTypeFragment.class, selectProductPaperTypeFragmentSubcomponentFactoryProvider);
      builder.put(GalleryGooglePhotosFragment.class, galleryGooglePhotosFragmentSubcomponentFactoryProvider);
      builder.put(EditPostcardViewFragment.class, editPostcardViewFragmentSubcomponentFactoryProvider);
      builder.put(RedeemCreditsFragment.class, redeemCreditsFragmentSubcomponentFactoryProvider);
      builder.put(KioskCheckoutUploadFragment.class, kioskCheckoutUploadFragmentSubcomponentFactoryProvider);
      builder.put(KioskCheckoutSummaryFragment.class, kioskCheckoutSummaryFragmentSubcomponentFactoryProvider);
      builder.put(ProductCategoryFragment.class, productCategoryFragmentSubcomponentFactoryProvider);
      builder.put(PhotoDetailsDialogFragment.class, photoDetailsDialogFragmentSubcomponentFactoryProvider);
      builder.put(EditProductGalleryFragment.class, editProductGalleryFragmentSubcomponentFactoryProvider);
      // Activity entries start here. They follow the same one-key-one-provider rule and the same
      // null and duplicate checks as every earlier put.
      builder.put(AddEditAddressActivity.class, addEditAddressActivitySubcomponentFactoryProvider);
      builder.put(SelectAddressActivity.class, selectAddressActivitySubcomponentFactoryProvider);
      builder.put(DeepLinkActivity.class, deepLinkActivitySubcomponentFactoryProvider);
      builder.put(WalkthroughActivity.class, walkthroughActivitySubcomponentFactoryProvider);
      builder.put(SplashActivity.class, splashActivitySubcomponentFactoryProvider);
      builder.put(CartEditActivity.class, cartEditActivitySubcomponentFactoryProvider);
      builder.put(KioskCartEditActivity.class, kioskCartEditActivitySubcomponentFactoryProvider);
      builder.put(KioskCheckoutActivity.class, kioskCheckoutActivitySubcomponentFactoryProvider);
      builder.put(CheckoutActivity.class, checkoutActivitySubcomponentFactoryProvider);
      builder.put(SettingsActivity.class, settingsActivitySubcomponentFactoryProvider);
      builder.put(HomeActivity.class, homeActivitySubcomponentFactoryProvider);
      builder.put(SelectPaymentMethodActivity.class, selectPaymentMethodActivitySubcomponentFactoryProvider);
      builder.put(ProductActivity.class, productActivitySubcomponentFactoryProvider);
      builder.put(ProductCategoryActivity.class, productCategoryActivitySubcomponentFactoryProvider);
      builder.put(EditGiftCardActivity.class, editGiftCardActivitySubcomponentFactoryProvider);
      builder.put(CreditsInfoActivity.class, creditsInfoActivitySubcomponentFactoryProvider);
      builder.put(UpsellSelectionActivity.class, upsellSelectionActivitySubcomponentFactoryProvider);
      builder.put(AuthorizeActivity.class, authorizeActivitySubcomponentFactoryProvider);
      builder.put(EditCanvasActivity.class, editCanvasActivitySubcomponentFactoryProvider);
      builder.put(EditFramedPrintActivity.class, editFramedPrintActivitySubcomponentFactoryProvider);
      builder.put(EditPosterActivity.class, editPosterActivitySubcomponentFactoryProvider);
      builder.put(EditAluminiumPrintActivity.class, editAluminiumPrintActivitySubcomponentFactoryProvider);
      builder.put(EditGreetingCardActivity.class, editGreetingCardActivitySubcomponentFactoryProvider);
      builder.put(CommunicationsActivity.class, communicationsActivitySubcomponentFactoryProvider);
      // This is a single entry split over two lines. The confirmation activity and its view model
      // appear as separate keys in two places in this list.
      builder.put(DeleteAccountConfirmationActivity.class,
          deleteAccountConfirmationActivitySubcomponentFactoryProvider);
      builder.put(EditCalendarActivity.class, editCalendarActivitySubcomponentFactoryProvider);
      builder.put(EditPhotobookActivity.class, editPhotobookActivitySubcomponentFactoryProvider);
      builder.put(EditPhotostripsActivity.class, editPhotostripsActivitySubcomponentFactoryProvider);
      builder.put(EditPrintActivity.class, editPrintActivitySubcomponentFactoryProvider);
      builder.put(EditLalaBoxActivity.class, editLalaBoxActivitySubcomponentFactoryProvider);
      builder.put(EditMagnetActivity.class, editMagnetActivitySubcomponentFactoryProvider);
      builder.put(PhotoCropActivity.class, photoCropActivitySubcomponentFactoryProvider);
      builder.put(RewardStatusActivity.class, rewardStatusActivitySubcomponentFactoryProvider);
      builder.put(SelectConcernedOrderActivity.class, selectConcernedOrderActivitySubcomponentFactoryProvider);
      builder.put(OptionsSelectionActivity.class, optionsSelectionActivitySubcomponentFactoryProvider);
      builder.put(GalleryActivity.class, galleryActivitySubcomponentFactoryProvider);
      builder.put(FrameSelectionActivity.class, frameSelectionActivitySubcomponentFactoryProvider);
      builder.put(EditSubscriptionActivity.class, editSubscriptionActivitySubcomponentFactoryProvider);
      builder.put(MySubscriptionActivity.class, mySubscriptionActivitySubcomponentFactoryProvider);
      builder.put(FAQActivity.class, fAQActivitySubcomponentFactoryProvider);
      // These two fragments are listed after the activities. Their position changes only the map's
      // iteration order; lookup by class is unaffected.
      builder.put(HomeBaseMainTabFragment.class, homeBaseMainTabFragmentSubcomponentFactoryProvider);
      builder.put(HomeProfileTabFragment.class, homeProfileTabFragmentSubcomponentFactoryProvider);
      // Any null value or duplicate key has already failed at put or here, so a map that is
      // returned always holds each listed class exactly once. It cannot be modified afterwards.
      return builder.build();
    }
  }
}
