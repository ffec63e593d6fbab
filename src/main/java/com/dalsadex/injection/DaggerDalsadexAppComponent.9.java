package com.dalsadex.injection;
import com.dalsadex.App;
import dagger.internal.Provider;

/**
 * Outer holder for the Dagger component implementation. Only the nested DalsadexAppComponentImpl
 * carries state; the outer class holds no fields of its own.
 */
public final class DaggerDalsadexAppComponent {

  /**
   * App-wide component. Each provider field below hands out a factory for one view model or
   * fragment subcomponent. Every factory is given this component instance, so a child subcomponent
   * reaches its parent's bindings through that reference.
   */
  public static final class DalsadexAppComponentImpl implements DalsadexAppComponent {
    /**
     * These view model factory providers stay null until initialize2 or initialize3 assigns them.
     * Calling get() on one before its initializer has run throws a NullPointerException. The
     * fields are left non-final because they are set outside the constructor.
     */
    Provider<ViewModelModule_ContributeRedeemCreditsViewModel.RedeemCreditsViewModelSubcomponent.Factory>
        redeemCreditsViewModelSubcomponentFactoryProvider;

    Provider<ViewModelModule_ContributeReferralsAvailableViewModel.ReferralsAvailableViewModelSubcomponent.Factory>
        referralsAvailableViewModelSubcomponentFactoryProvider;

    Provider<ViewModelModule_ContributeRewardStatusViewModel.RewardStatusViewModelSubcomponent.Factory>
        rewardStatusViewModelSubcomponentFactoryProvider;

    Provider<ViewModelModule_ContributeAutocompleteSearchAddressViewModel.AutocompleteSearchAddressViewModelSubcomponent.Factory>
        autocompleteSearchAddressViewModelSubcomponentFactoryProvider;

    Provider<ViewModelModule_ContributeEditAddressViewModel.EditAddressViewModelSubcomponent.Factory>
        editAddressViewModelSubcomponentFactoryProvider;

    Provider<ViewModelModule_ContributeReorderCartViewModel.ReorderCartViewModelSubcomponent.Factory>
        reorderCartViewModelSubcomponentFactoryProvider;

    Provider<ViewModelModule_ContributeSelectAddressViewModel.SelectAddressViewModelSubcomponent.Factory>
        selectAddressViewModelSubcomponentFactoryProvider;

    Provider<ViewModelModule_ContributeCheckoutSendToViewModel.CheckoutSendToViewModelSubcomponent.Factory>
        checkoutSendToViewModelSubcomponentFactoryProvider;

    Provider<ViewModelModule_ContributeCheckoutUploadViewModel.CheckoutUploadViewModelSubcomponent.Factory>
        checkoutUploadViewModelSubcomponentFactoryProvider;

    Provider<ViewModelModule_ContributeGalleryInstagramImagesViewModel.GalleryInstagramImagesViewModelSubcomponent.Factory>
        galleryInstagramImagesViewModelSubcomponentFactoryProvider;

    Provider<ViewModelModule_ContributeSettingsViewModel.SettingsViewModelSubcomponent.Factory>
        settingsViewModelSubcomponentFactoryProvider;

    Provider<ViewModelModule_ContributeContactUsFormViewModel.ContactUsFormViewModelSubcomponent.Factory>
        contactUsFormViewModelSubcomponentFactoryProvider;

    Provider<ViewModelModule_ContributeGdprViewModel.GDPRViewModelSubcomponent.Factory>
        gDPRViewModelSubcomponentFactoryProvider;

    Provider<ViewModelModule_ContributeHomeProjectsTabViewModel.HomeProjectsTabViewModelSubcomponent.Factory>
        homeProjectsTabViewModelSubcomponentFactoryProvider;

    Provider<ViewModelModule_ContributeGalleryViewModel.GalleryViewModelSubcomponent.Factory>
        galleryViewModelSubcomponentFactoryProvider;

    Provider<ViewModelModule_ContributeEditProductViewModel.EditProductViewModelSubcomponent.Factory>
        editProductViewModelSubcomponentFactoryProvider;

    Provider<ViewModelModule_ContributeEnhanceEditProductViewModel.EnhanceEditProductViewModelSubcomponent.Factory>
        enhanceEditProductViewModelSubcomponentFactoryProvider;

    Provider<ViewModelModule_ContributeEditAluminiumPrintViewModel.EditAluminiumPrintViewModelSubcomponent.Factory>
        editAluminiumPrintViewModelSubcomponentFactoryProvider;

    Provider<ViewModelModule_ContributeEditCalendarViewModel.EditCalendarViewModelSubcomponent.Factory>
        editCalendarViewModelSubcomponentFactoryProvider;

    Provider<ViewModelModule_ContributeEditCanvasViewModel.EditCanvasViewModelSubcomponent.Factory>
        editCanvasViewModelSubcomponentFactoryProvider;

    Provider<ViewModelModule_ContributeEditFramedPrintViewModel.EditFramedPrintViewModelSubcomponent.Factory>
        editFramedPrintViewModelSubcomponentFactoryProvider;

    Provider<ViewModelModule_ContributeEditGreetingCardViewModel.EditGreetingCardViewModelSubcomponent.Factory>
        editGreetingCardViewModelSubcomponentFactoryProvider;

    Provider<ViewModelModule_ContributeEditPrintViewModel.EditPrintViewModelSubcomponent.Factory>
        editPrintViewModelSubcomponentFactoryProvider;

    Provider<ViewModelModule_ContributeEditLalaBoxViewModel.EditLalaBoxViewModelSubcomponent.Factory>
        editLalaBoxViewModelSubcomponentFactoryProvider;

    Provider<ViewModelModule_ContributeEditGiftCardViewModel.EditGiftCardViewModelSubcomponent.Factory>
        editGiftCardViewModelSubcomponentFactoryProvider;

    Provider<ViewModelModule_ContributeEditPhotobookViewModel.EditPhotobookViewModelSubcomponent.Factory>
        editPhotobookViewModelSubcomponentFactoryProvider;

    Provider<ViewModelModule_ContributeEditPhotostripsViewModel.EditPhotostripsViewModelSubcomponent.Factory>
        editPhotostripsViewModelSubcomponentFactoryProvider;

    Provider<ViewModelModule_ContributeEditPostcardViewModel.EditPostcardViewModelSubcomponent.Factory>
        editPostcardViewModelSubcomponentFactoryProvider;

    Provider<ViewModelModule_ContributeEditPosterViewModel.EditPosterViewModelSubcomponent.Factory>
        editPosterViewModelSubcomponentFactoryProvider;

    Provider<ViewModelModule_ContributeSelectPaymentMethodViewModel.SelectPaymentMethodViewModelSubcomponent.Factory>
        selectPaymentMethodViewModelSubcomponentFactoryProvider;

    Provider<ViewModelModule_ContributeUpsellViewModel.UpsellViewModelSubcomponent.Factory>
        upsellViewModelSubcomponentFactoryProvider;

    Provider<ViewModelModule_ContributeGalleryInstagramViewModel.GalleryInstagramViewModelSubcomponent.Factory>
        galleryInstagramViewModelSubcomponentFactoryProvider;

    Provider<ViewModelModule_ContributeSavedCardsViewModel.SavedCardsViewModelSubcomponent.Factory>
        savedCardsViewModelSubcomponentFactoryProvider;

    Provider<ViewModelModule_ContributePaymentCardFormViewModel.PaymentCardFormViewModelSubcomponent.Factory>
        paymentCardFormViewModelSubcomponentFactoryProvider;

    Provider<ViewModelModule_ContributeHomeMainTabViewModel.HomeMainTabViewModelSubcomponent.Factory>
        homeMainTabViewModelSubcomponentFactoryProvider;

    Provider<ViewModelModule_ContributeProductCategoryViewModel.ProductCategoryViewModelSubcomponent.Factory>
        productCategoryViewModelSubcomponentFactoryProvider;

    Provider<ViewModelModule_ContributeFlyerEditViewModel.FlyerEditViewModelSubcomponent.Factory>
        flyerEditViewModelSubcomponentFactoryProvider;

    Provider<ViewModelModule_ContributePhotoCropViewModel.PhotoCropViewModelSubcomponent.Factory>
        photoCropViewModelSubcomponentFactoryProvider;

    Provider<ViewModelModule_ContributeRateDialogViewModel.RateDialogViewModelSubcomponent.Factory>
        rateDialogViewModelSubcomponentFactoryProvider;

    Provider<ViewModelModule_ContributeActivateSubscriptionViewModel.ActivateSubscriptionViewModelSubcomponent.Factory>
        activateSubscriptionViewModelSubcomponentFactoryProvider;

    Provider<ViewModelModule_ContributeEditSubscriptionViewModel.EditSubscriptionViewModelSubcomponent.Factory>
        editSubscriptionViewModelSubcomponentFactoryProvider;

    Provider<ViewModelModule_ContributeMySubscriptionViewModel.MySubscriptionViewModelSubcomponent.Factory>
        mySubscriptionViewModelSubcomponentFactoryProvider;

    Provider<ViewModelModule_ContributeGalleryPhoneImagesViewModel.GalleryPhoneImagesViewModelSubcomponent.Factory>
        galleryPhoneImagesViewModelSubcomponentFactoryProvider;

    Provider<ViewModelModule_ContributeGalleryPhoneAlbumsViewModel.GalleryPhoneAlbumsViewModelSubcomponent.Factory>
        galleryPhoneAlbumsViewModelSubcomponentFactoryProvider;

    Provider<ViewModelModule_ContributeGalleryGooglePhotosViewModel.GalleryGooglePhotosViewModelSubcomponent.Factory>
        galleryGooglePhotosViewModelSubcomponentFactoryProvider;

    /**
     * Fragment subcomponent factory providers, assigned at the end of initialize3. They follow the
     * same null-until-initialized rule as the view model providers above.
     */
    Provider<FragmentModule_ContributeConfigureRelayPointAddressFragment.ConfigureRelayPointAddressFragmentSubcomponent.Factory>
        configureRelayPointAddressFragmentSubcomponentFactoryProvider;

    Provider<FragmentModule_ContributeInstagramLoginDialogFragment.InstagramLoginDialogFragmentSubcomponent.Factory>
        instagramLoginDialogFragmentSubcomponentFactoryProvider;

    Provider<FragmentModule_ContributeSelectPromoDialogFragment.SelectPromoDialogFragmentSubcomponent.Factory>
        selectPromoDialogFragmentSubcomponentFactoryProvider;

    Provider<FragmentModule_ContributeOrderCompleteDialogFragment.OrderCompleteDialogFragmentSubcomponent.Factory>
        orderCompleteDialogFragmentSubcomponentFactoryProvider;

    Provider<FragmentModule_ContributeAccessoryDetailsDialogFragment.AccessoryDetailsDialogFragmentSubcomponent.Factory>
        accessoryDetailsDialogFragmentSubcomponentFactoryProvider;

    /**
     * Back-reference used inside the anonymous Provider classes below. Inside those classes a bare
     * "this" means the Provider itself, not the component, so each get() passes this field to its
     * factory instead. It points at the same object for the component's whole life.
     */
    private final DalsadexAppComponentImpl dalsadexAppComponentImpl = this;

    /**
     * Assigns the first half of the subcomponent factory providers, from redeem credits through
     * gift card editing. The JVM rejects any method whose bytecode exceeds 64 KB. With one
     * anonymous Provider per binding, the assignments are spread across initialize methods rather
     * than kept in one. A new binding added here makes this method larger.
     */
    private void initialize2(
        final TrackingModule trackingModuleParam,
        final DalsadexMarketConfigModule dalsadexMarketConfigModuleParam,
        final App appParam) {
      // Every provider follows one pattern: an anonymous Provider whose get() builds a new factory
      // on each call. Nothing is cached, so two calls return two distinct factory objects. Each
      // holds only the component reference. No factory class is instantiated until something first
      // asks for that binding.
      this.redeemCreditsViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeRedeemCreditsViewModel.RedeemCreditsViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeRedeemCreditsViewModel.RedeemCreditsViewModelSubcomponent.Factory get() {
              // A fresh factory per call. Any state that must be shared between view model
              // instances has to live in the component, not in this factory.
              return new RedeemCreditsViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.referralsAvailableViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeReferralsAvailableViewModel.ReferralsAvailableViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeReferralsAvailableViewModel.ReferralsAvailableViewModelSubcomponent.Factory get() {
              return new ReferralsAvailableViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.rewardStatusViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeRewardStatusViewModel.RewardStatusViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeRewardStatusViewModel.RewardStatusViewModelSubcomponent.Factory get() {
              return new RewardStatusViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.autocompleteSearchAddressViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeAutocompleteSearchAddressViewModel.AutocompleteSearchAddressViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeAutocompleteSearchAddressViewModel.AutocompleteSearchAddressViewModelSubcomponent.Factory get() {
              // Wrapped across two lines only because of the long class name; the argument is the
              // same component back-reference as in every other provider.
              return new AutocompleteSearchAddressViewModelSubcomponentFactory(
                  dalsadexAppComponentImpl);
            }
          };
      this.editAddressViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeEditAddressViewModel.EditAddressViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeEditAddressViewModel.EditAddressViewModelSubcomponent.Factory get() {
              return new EditAddressViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.reorderCartViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeReorderCartViewModel.ReorderCartViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeReorderCartViewModel.ReorderCartViewModelSubcomponent.Factory get() {
              return new ReorderCartViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.selectAddressViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeSelectAddressViewModel.SelectAddressViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeSelectAddressViewModel.SelectAddressViewModelSubcomponent.Factory get() {
              return new SelectAddressViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.checkoutSendToViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeCheckoutSendToViewModel.CheckoutSendToViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeCheckoutSendToViewModel.CheckoutSendToViewModelSubcomponent.Factory get() {
              return new CheckoutSendToViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.checkoutUploadViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeCheckoutUploadViewModel.CheckoutUploadViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeCheckoutUploadViewModel.CheckoutUploadViewModelSubcomponent.Factory get() {
              return new CheckoutUploadViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.galleryInstagramImagesViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeGalleryInstagramImagesViewModel.GalleryInstagramImagesViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeGalleryInstagramImagesViewModel.GalleryInstagramImagesViewModelSubcomponent.Factory get() {
              return new GalleryInstagramImagesViewModelSubcomponentFactory(
                  dalsadexAppComponentImpl);
            }
          };
      this.settingsViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeSettingsViewModel.SettingsViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeSettingsViewModel.SettingsViewModelSubcomponent.Factory get() {
              return new SettingsViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.contactUsFormViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeContactUsFormViewModel.ContactUsFormViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeContactUsFormViewModel.ContactUsFormViewModelSubcomponent.Factory get() {
              return new ContactUsFormViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      // Field name and factory class keep the "GDPR" capitalisation of the subcomponent type,
      // while the module class uses "Gdpr". A search for one spelling alone misses the other.
      this.gDPRViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeGdprViewModel.GDPRViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeGdprViewModel.GDPRViewModelSubcomponent.Factory get() {
              return new GDPRViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.homeProjectsTabViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeHomeProjectsTabViewModel.HomeProjectsTabViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeHomeProjectsTabViewModel.HomeProjectsTabViewModelSubcomponent.Factory get() {
              return new HomeProjectsTabViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.galleryViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeGalleryViewModel.GalleryViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeGalleryViewModel.GalleryViewModelSubcomponent.Factory get() {
              return new GalleryViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      // Generic product editing provider. The product-specific editors that follow (aluminium
      // print, calendar, canvas and so on) each have their own subcomponent and factory rather
      // than sharing this one.
      this.editProductViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeEditProductViewModel.EditProductViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeEditProductViewModel.EditProductViewModelSubcomponent.Factory get() {
              return new EditProductViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.enhanceEditProductViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeEnhanceEditProductViewModel.EnhanceEditProductViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeEnhanceEditProductViewModel.EnhanceEditProductViewModelSubcomponent.Factory get() {
              return new EnhanceEditProductViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.editAluminiumPrintViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeEditAluminiumPrintViewModel.EditAluminiumPrintViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeEditAluminiumPrintViewModel.EditAluminiumPrintViewModelSubcomponent.Factory get() {
              return new EditAluminiumPrintViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.editCalendarViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeEditCalendarViewModel.EditCalendarViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeEditCalendarViewModel.EditCalendarViewModelSubcomponent.Factory get() {
              return new EditCalendarViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.editCanvasViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeEditCanvasViewModel.EditCanvasViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeEditCanvasViewModel.EditCanvasViewModelSubcomponent.Factory get() {
              return new EditCanvasViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.editFramedPrintViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeEditFramedPrintViewModel.EditFramedPrintViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeEditFramedPrintViewModel.EditFramedPrintViewModelSubcomponent.Factory get() {
              return new EditFramedPrintViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.editGreetingCardViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeEditGreetingCardViewModel.EditGreetingCardViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeEditGreetingCardViewModel.EditGreetingCardViewModelSubcomponent.Factory get() {
              return new EditGreetingCardViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.editPrintViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeEditPrintViewModel.EditPrintViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeEditPrintViewModel.EditPrintViewModelSubcomponent.Factory get() {
              return new EditPrintViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.editLalaBoxViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeEditLalaBoxViewModel.EditLalaBoxViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeEditLalaBoxViewModel.EditLalaBoxViewModelSubcomponent.Factory get() {
              return new EditLalaBoxViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.editGiftCardViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeEditGiftCardViewModel.EditGiftCardViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeEditGiftCardViewModel.EditGiftCardViewModelSubcomponent.Factory get() {
              return new EditGiftCardViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
    }

    /**
     * Assigns the second half of the view model factory providers and all the fragment factory
     * providers. The shown code reads no field set in initialize2 here, so the two methods do not
     * depend on each other's order. Both must finish before any of these providers is used.
     */
    private void initialize3(
        final TrackingModule trackingModuleParam,
        final DalsadexMarketConfigModule dalsadexMarketConfigModuleParam,
        final App appParam) {
      // The photobook provider opens this method; the gift card provider is the last one assigned
      // in initialize2. Together the two methods cover every field declared above, one assignment
      // each.
      this.editPhotobookViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeEditPhotobookViewModel.EditPhotobookViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeEditPhotobookViewModel.EditPhotobookViewModelSubcomponent.Factory get() {
              return new EditPhotobookViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.editPhotostripsViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeEditPhotostripsViewModel.EditPhotostripsViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeEditPhotostripsViewModel.EditPhotostripsViewModelSubcomponent.Factory get() {
              return new EditPhotostripsViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.editPostcardViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeEditPostcardViewModel.EditPostcardViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeEditPostcardViewModel.EditPostcardViewModelSubcomponent.Factory get() {
              return new EditPostcardViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.editPosterViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeEditPosterViewModel.EditPosterViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeEditPosterViewModel.EditPosterViewModelSubcomponent.Factory get() {
              return new EditPosterViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      // The payment-related providers (payment method selection, saved cards, card form) each
      // build an independent factory. A view model from one does not share a factory instance with
      // another.
      this.selectPaymentMethodViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeSelectPaymentMethodViewModel.SelectPaymentMethodViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeSelectPaymentMethodViewModel.SelectPaymentMethodViewModelSubcomponent.Factory get() {
              return new SelectPaymentMethodViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.upsellViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeUpsellViewModel.UpsellViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeUpsellViewModel.UpsellViewModelSubcomponent.Factory get() {
              return new UpsellViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.galleryInstagramViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeGalleryInstagramViewModel.GalleryInstagramViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeGalleryInstagramViewModel.GalleryInstagramViewModelSubcomponent.Factory get() {
              return new GalleryInstagramViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.savedCardsViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeSavedCardsViewModel.SavedCardsViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeSavedCardsViewModel.SavedCardsViewModelSubcomponent.Factory get() {
              return new SavedCardsViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.paymentCardFormViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributePaymentCardFormViewModel.PaymentCardFormViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributePaymentCardFormViewModel.PaymentCardFormViewModelSubcomponent.Factory get() {
              return new PaymentCardFormViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      // The home main tab and home projects tab providers are separate bindings in separate
      // methods. Each tab gets its own subcomponent factory.
      this.homeMainTabViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeHomeMainTabViewModel.HomeMainTabViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeHomeMainTabViewModel.HomeMainTabViewModelSubcomponent.Factory get() {
              return new HomeMainTabViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.productCategoryViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeProductCategoryViewModel.ProductCategoryViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeProductCategoryViewModel.ProductCategoryViewModelSubcomponent.Factory get() {
              return new ProductCategoryViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.flyerEditViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeFlyerEditViewModel.FlyerEditViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeFlyerEditViewModel.FlyerEditViewModelSubcomponent.Factory get() {
              return new FlyerEditViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.photoCropViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributePhotoCropViewModel.PhotoCropViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributePhotoCropViewModel.PhotoCropViewModelSubcomponent.Factory get() {
              return new PhotoCropViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.rateDialogViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeRateDialogViewModel.RateDialogViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeRateDialogViewModel.RateDialogViewModelSubcomponent.Factory get() {
              return new RateDialogViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.activateSubscriptionViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeActivateSubscriptionViewModel.ActivateSubscriptionViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeActivateSubscriptionViewModel.ActivateSubscriptionViewModelSubcomponent.Factory get() {
              return new ActivateSubscriptionViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.editSubscriptionViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeEditSubscriptionViewModel.EditSubscriptionViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeEditSubscriptionViewModel.EditSubscriptionViewModelSubcomponent.Factory get() {
              return new EditSubscriptionViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.mySubscriptionViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeMySubscriptionViewModel.MySubscriptionViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeMySubscriptionViewModel.MySubscriptionViewModelSubcomponent.Factory get() {
              return new MySubscriptionViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      // Gallery sources (phone images, phone albums, Google Photos, Instagram, Instagram images,
      // general gallery) each have their own provider. Adding a new source means a new field, a
      // new assignment in an initialize method and a new factory class.
      this.galleryPhoneImagesViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeGalleryPhoneImagesViewModel.GalleryPhoneImagesViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeGalleryPhoneImagesViewModel.GalleryPhoneImagesViewModelSubcomponent.Factory get() {
              return new GalleryPhoneImagesViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.galleryPhoneAlbumsViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeGalleryPhoneAlbumsViewModel.GalleryPhoneAlbumsViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeGalleryPhoneAlbumsViewModel.GalleryPhoneAlbumsViewModelSubcomponent.Factory get() {
              return new GalleryPhoneAlbumsViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.galleryGooglePhotosViewModelSubcomponentFactoryProvider =
          new Provider<ViewModelModule_ContributeGalleryGooglePhotosViewModel.GalleryGooglePhotosViewModelSubcomponent.Factory>() {
            @Override
            public ViewModelModule_ContributeGalleryGooglePhotosViewModel.GalleryGooglePhotosViewModelSubcomponent.Factory get() {
              return new GalleryGooglePhotosViewModelSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      // From here on the providers return fragment subcomponent factories instead of view model
      // ones. The construction pattern is the same: a new factory per get(), bound to this
      // component.
      this.configureRelayPointAddressFragmentSubcomponentFactoryProvider =
          new Provider<FragmentModule_ContributeConfigureRelayPointAddressFragment.ConfigureRelayPointAddressFragmentSubcomponent.Factory>() {
            @Override
            public FragmentModule_ContributeConfigureRelayPointAddressFragment.ConfigureRelayPointAddressFragmentSubcomponent.Factory get() {
              // Split across lines for length only; same back-reference argument as the other
              // providers.
              return new ConfigureRelayPointAddressFragmentSubcomponentFactory(
                  dalsadexAppComponentImpl);
            }
          };
      this.instagramLoginDialogFragmentSubcomponentFactoryProvider =
          new Provider<FragmentModule_ContributeInstagramLoginDialogFragment.InstagramLoginDialogFragmentSubcomponent.Factory>() {
            @Override
            public FragmentModule_ContributeInstagramLoginDialogFragment.InstagramLoginDialogFragmentSubcomponent.Factory get() {
              return new InstagramLoginDialogFragmentSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.selectPromoDialogFragmentSubcomponentFactoryProvider =
          new Provider<FragmentModule_ContributeSelectPromoDialogFragment.SelectPromoDialogFragmentSubcomponent.Factory>() {
            @Override
            public FragmentModule_ContributeSelectPromoDialogFragment.SelectPromoDialogFragmentSubcomponent.Factory get() {
              return new SelectPromoDialogFragmentSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      this.orderCompleteDialogFragmentSubcomponentFactoryProvider =
          new Provider<FragmentModule_ContributeOrderCompleteDialogFragment.OrderCompleteDialogFragmentSubcomponent.Factory>() {
            @Override
            public FragmentModule_ContributeOrderCompleteDialogFragment.OrderCompleteDialogFragmentSubcomponent.Factory get() {
              return new OrderCompleteDialogFragmentSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
      // Last provider assigned. Once initialize3 returns, every provider field declared in this
      // class is non-null. A binding added above without an assignment here or in initialize2
      // stays null, and using it throws a NullPointerException.
      this.accessoryDetailsDialogFragmentSubcomponentFactoryProvider =
          new Provider<FragmentModule_ContributeAccessoryDetailsDialogFragment.AccessoryDetailsDialogFragmentSubcomponent.Factory>() {
            @Override
            public FragmentModule_ContributeAccessoryDetailsDialogFragment.AccessoryDetailsDialogFragmentSubcomponent.Factory get() {
              // Same per-call construction as every other provider. Repeated injections of this
              // dialog fragment each get their own factory object.
              return new AccessoryDetailsDialogFragmentSubcomponentFactory(dalsadexAppComponentImpl);
            }
          };
    }
  }
}
