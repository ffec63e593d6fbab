package com.dalsadex.injection;
import com.dalsadex.App;
import dagger.internal.Provider;

/**
 * Holder for the application-level component. The implementation is a static nested class, so it
 * needs no outer instance.
 */
public final class DaggerDalsadexAppComponent {

    /**
     * Keeps one provider for each activity and fragment subcomponent factory. Each field is
     * assigned in initialize4 or initialize5 and stays null until that method has run, so a lookup
     * before then reads null.
     */
    public static final class DalsadexAppComponentImpl implements DalsadexAppComponent {
        /**
         * These fields are package-private and non-final because the initialize methods set them
         * after construction. A final field could not be assigned there.
         */
        Provider addEditAddressActivitySubcomponentFactoryProvider;
        Provider authorizeSignInFragmentSubcomponentFactoryProvider;
        Provider authorizeSignUpFragmentSubcomponentFactoryProvider;
        Provider baseProductFragmentSubcomponentFactoryProvider;
        Provider cartEditActivitySubcomponentFactoryProvider;
        Provider checkoutActivitySubcomponentFactoryProvider;
        Provider checkoutPaymentFragmentSubcomponentFactoryProvider;
        Provider checkoutSendToFragmentSubcomponentFactoryProvider;
        Provider checkoutUploadFragmentSubcomponentFactoryProvider;
        Provider contactUsFormFragmentSubcomponentFactoryProvider;
        Provider deepLinkActivitySubcomponentFactoryProvider;
        Provider editAddressFragmentSubcomponentFactoryProvider;
        Provider editCalendarCreatorFragmentSubcomponentFactoryProvider;
        Provider editGiftCardActivitySubcomponentFactoryProvider;
        Provider editPhotobookCreatorFragmentSubcomponentFactoryProvider;
        Provider editPhotobookGlobalFragmentSubcomponentFactoryProvider;
        Provider editPostcardViewFragmentSubcomponentFactoryProvider;
        Provider editProductGalleryFragmentSubcomponentFactoryProvider;
        Provider galleryDropboxImagesFragmentSubcomponentFactoryProvider;
        Provider galleryFacebookImagesFragmentSubcomponentFactoryProvider;
        Provider galleryGooglePhotosFragmentSubcomponentFactoryProvider;
        Provider galleryGooglePhotosImagesFragmentSubcomponentFactoryProvider;
        Provider galleryInstagramImagesFragmentSubcomponentFactoryProvider;
        Provider galleryPhoneFragmentSubcomponentFactoryProvider;
        Provider galleryPhoneImagesFragmentSubcomponentFactoryProvider;
        Provider homeActivitySubcomponentFactoryProvider;
        Provider homeProjectsTabFragmentSubcomponentFactoryProvider;
        Provider kioskCartEditActivitySubcomponentFactoryProvider;
        Provider kioskCheckoutActivitySubcomponentFactoryProvider;
        Provider kioskCheckoutSummaryFragmentSubcomponentFactoryProvider;
        Provider kioskCheckoutUploadFragmentSubcomponentFactoryProvider;
        Provider myCreditsFragmentSubcomponentFactoryProvider;
        Provider myOrdersEmptyFragmentSubcomponentFactoryProvider;
        Provider myOrdersFragmentSubcomponentFactoryProvider;
        Provider photoDetailsDialogFragmentSubcomponentFactoryProvider;
        Provider productActivitySubcomponentFactoryProvider;
        Provider productCategoryActivitySubcomponentFactoryProvider;
        Provider productCategoryFragmentSubcomponentFactoryProvider;
        Provider rateDialogFragmentSubcomponentFactoryProvider;
        Provider redeemCreditsFragmentSubcomponentFactoryProvider;
        Provider referralsAvailableFragmentSubcomponentFactoryProvider;
        Provider reorderCartFragmentSubcomponentFactoryProvider;
        Provider selectAddressActivitySubcomponentFactoryProvider;
        Provider selectPaymentMethodActivitySubcomponentFactoryProvider;
        Provider selectProductBorderFragmentSubcomponentFactoryProvider;
        Provider selectProductContentFormatFragmentSubcomponentFactoryProvider;
        Provider selectProductPaperTypeFragmentSubcomponentFactoryProvider;
        Provider settingsActivitySubcomponentFactoryProvider;
        Provider splashActivitySubcomponentFactoryProvider;
        Provider walkthroughActivitySubcomponentFactoryProvider;
        /**
         * Points at this same instance. Every factory below receives it, so all of them are tied
         * to one application component. The field is final and set by its initializer, which runs
         * before any constructor body, so it is not null when a provider's get() reads it.
         */
        private final DalsadexAppComponentImpl dalsadexAppComponentImpl = this;

        /**
         * Assigns the fragment subcomponent factory providers, from the rate dialog through
         * product border selection. Each assignment only wraps a factory in an anonymous provider
         * and builds no factory here. No provider reads another provider field, so the order of
         * these assignments does not matter.
         */
        private void initialize4(final TrackingModule trackingModule, final DalsadexMarketConfigModule dalsadexMarketConfigModule, final App app) {
            // Nothing is constructed until get() is called, so creating this provider has no side
            // effects beyond the field assignment.
            this.rateDialogFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeRateDialogFragment.RateDialogFragmentSubcomponent.Factory get() {
                    // A new factory object is returned on every call and nothing is cached, so two
                    // get() calls give two distinct factories bound to the same component. The
                    // component field is read when get() runs, not when the provider is created.
                    return new RateDialogFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.myCreditsFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeMyCreditsFragment.MyCreditsFragmentSubcomponent.Factory get() {
                    return new MyCreditsFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.checkoutPaymentFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeCheckoutPaymentFragment.CheckoutPaymentFragmentSubcomponent.Factory get() {
                    return new CheckoutPaymentFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.checkoutSendToFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeCheckoutSendToFragment.CheckoutSendToFragmentSubcomponent.Factory get() {
                    return new CheckoutSendToFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.checkoutUploadFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeCheckoutUploadFragment.CheckoutUploadFragmentSubcomponent.Factory get() {
                    return new CheckoutUploadFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.reorderCartFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeReorderCartFragment.ReorderCartFragmentSubcomponent.Factory get() {
                    return new ReorderCartFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.baseProductFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeBaseProductFragment.BaseProductFragmentSubcomponent.Factory get() {
                    return new BaseProductFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.homeProjectsTabFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeHomeProjectsTabFragment.HomeProjectsTabFragmentSubcomponent.Factory get() {
                    return new HomeProjectsTabFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.referralsAvailableFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeReferralsAvailableFragment.ReferralsAvailableFragmentSubcomponent.Factory get() {
                    return new ReferralsAvailableFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            // Sign-in and sign-up each have their own factory and subcomponent type, even though
            // both belong to the authorize flow.
            this.authorizeSignInFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeAuthorizeSignInFragment.AuthorizeSignInFragmentSubcomponent.Factory get() {
                    return new AuthorizeSignInFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.authorizeSignUpFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeAuthorizeSignUpFragment.AuthorizeSignUpFragmentSubcomponent.Factory get() {
                    return new AuthorizeSignUpFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.editCalendarCreatorFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeEditCalendarCreatorFragment.EditCalendarCreatorFragmentSubcomponent.Factory get() {
                    return new EditCalendarCreatorFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.editPhotobookCreatorFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeEditPhotobookCreatorFragment.EditPhotobookCreatorFragmentSubcomponent.Factory get() {
                    return new EditPhotobookCreatorFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.editPhotobookGlobalFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeEditPhotobookGlobalFragment.EditPhotobookGlobalFragmentSubcomponent.Factory get() {
                    return new EditPhotobookGlobalFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.contactUsFormFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeContactUsFormFragment.ContactUsFormFragmentSubcomponent.Factory get() {
                    return new ContactUsFormFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.editAddressFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeEditAddressFragment.EditAddressFragmentSubcomponent.Factory get() {
                    return new EditAddressFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            // Each gallery source has its own factory: Dropbox, Facebook, Google Photos, Instagram
            // and the phone. Adding a source means adding a field, a provider here and its factory
            // class.
            this.galleryDropboxImagesFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeGalleryDropboxImagesFragment.GalleryDropboxImagesFragmentSubcomponent.Factory get() {
                    return new GalleryDropboxImagesFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.galleryFacebookImagesFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeGalleryFacebookImagesFragment.GalleryFacebookImagesFragmentSubcomponent.Factory get() {
                    return new GalleryFacebookImagesFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.galleryGooglePhotosImagesFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeGalleryGooglePhotosImagesFragment.GalleryGooglePhotosImagesFragmentSubcomponent.Factory get() {
                    return new GalleryGooglePhotosImagesFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.galleryInstagramImagesFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeGalleryInstagramImagesFragment.GalleryInstagramImagesFragmentSubcomponent.Factory get() {
                    return new GalleryInstagramImagesFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.galleryPhoneFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeGalleryPhoneFragment.GalleryPhoneFragmentSubcomponent.Factory get() {
                    return new GalleryPhoneFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.galleryPhoneImagesFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeGalleryPhoneImagesFragment.GalleryPhoneImagesFragmentSubcomponent.Factory get() {
                    return new GalleryPhoneImagesFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            // The empty and non-empty order screens are separate fragments, each with its own
            // subcomponent factory.
            this.myOrdersEmptyFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeMyOrdersEmptyFragment.MyOrdersEmptyFragmentSubcomponent.Factory get() {
                    return new MyOrdersEmptyFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.myOrdersFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeMyOrdersFragment.MyOrdersFragmentSubcomponent.Factory get() {
                    return new MyOrdersFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.selectProductBorderFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeSelectProductBorderFragment.SelectProductBorderFragmentSubcomponent.Factory get() {
                    return new SelectProductBorderFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
        }

        /**
         * Continues the fragment providers from content format onward, then assigns the activity
         * subcomponent factory providers. Like initialize4, it only creates provider objects. A
         * field assigned here stays null until this method has run, even if initialize4 already
         * has.
         */
        private void initialize5(final TrackingModule trackingModule, final DalsadexMarketConfigModule dalsadexMarketConfigModule, final App app) {
            this.selectProductContentFormatFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeSelectProductContentFormatFragment.SelectProductContentFormatFragmentSubcomponent.Factory get() {
                    return new SelectProductContentFormatFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.selectProductPaperTypeFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeSelectProductPaperTypeFragment.SelectProductPaperTypeFragmentSubcomponent.Factory get() {
                    return new SelectProductPaperTypeFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.galleryGooglePhotosFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeGalleryGooglePhotosFragment.GalleryGooglePhotosFragmentSubcomponent.Factory get() {
                    return new GalleryGooglePhotosFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.editPostcardViewFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeEditPostcardViewFragment.EditPostcardViewFragmentSubcomponent.Factory get() {
                    return new EditPostcardViewFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.redeemCreditsFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeRedeemCreditsFragment.RedeemCreditsFragmentSubcomponent.Factory get() {
                    return new RedeemCreditsFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            // The kiosk checkout fragments have factories separate from the regular checkout ones
            // above, so the two flows never share a subcomponent type.
            this.kioskCheckoutUploadFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeKioskCheckoutUploadFragment.KioskCheckoutUploadFragmentSubcomponent.Factory get() {
                    return new KioskCheckoutUploadFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.kioskCheckoutSummaryFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeKioskCheckoutSummaryFragment.KioskCheckoutSummaryFragmentSubcomponent.Factory get() {
                    return new KioskCheckoutSummaryFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.productCategoryFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeProductCategoryFragment.ProductCategoryFragmentSubcomponent.Factory get() {
                    return new ProductCategoryFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.photoDetailsDialogFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributePhotoDetailsDialogFragment.PhotoDetailsDialogFragmentSubcomponent.Factory get() {
                    return new PhotoDetailsDialogFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.editProductGalleryFragmentSubcomponentFactoryProvider = new Provider() {
                @Override
                public FragmentModule_ContributeEditProductGalleryFragment.EditProductGalleryFragmentSubcomponent.Factory get() {
                    return new EditProductGalleryFragmentSubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            // From here on the factories come from ActivityModule. The ones above come from
            // FragmentModule, and the two groups build different subcomponent types.
            this.addEditAddressActivitySubcomponentFactoryProvider = new Provider() {
                @Override
                public ActivityModule_ContributeAddEditAddressActivity.AddEditAddressActivitySubcomponent.Factory get() {
                    return new AddEditAddressActivitySubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.selectAddressActivitySubcomponentFactoryProvider = new Provider() {
                @Override
                public ActivityModule_ContributeSelectAddressActivity.SelectAddressActivitySubcomponent.Factory get() {
                    return new SelectAddressActivitySubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.deepLinkActivitySubcomponentFactoryProvider = new Provider() {
                @Override
                public ActivityModule_ContributeDeepLinkActivity.DeepLinkActivitySubcomponent.Factory get() {
                    return new DeepLinkActivitySubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.walkthroughActivitySubcomponentFactoryProvider = new Provider() {
                @Override
                public ActivityModule_ContributeWalkthroughActivity.WalkthroughActivitySubcomponent.Factory get() {
                    return new WalkthroughActivitySubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.splashActivitySubcomponentFactoryProvider = new Provider() {
                @Override
                public ActivityModule_ContributeSplashActivity.SplashActivitySubcomponent.Factory get() {
                    return new SplashActivitySubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.cartEditActivitySubcomponentFactoryProvider = new Provider() {
                @Override
                public ActivityModule_ContributeCartEditActivity.CartEditActivitySubcomponent.Factory get() {
                    return new CartEditActivitySubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            // The kiosk cart and kiosk checkout activities get their own factories, apart from the
            // regular cart edit and checkout activities.
            this.kioskCartEditActivitySubcomponentFactoryProvider = new Provider() {
                @Override
                public ActivityModule_ContributeKioskCartEditActivity.KioskCartEditActivitySubcomponent.Factory get() {
                    return new KioskCartEditActivitySubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.kioskCheckoutActivitySubcomponentFactoryProvider = new Provider() {
                @Override
                public ActivityModule_ContributeKioskCheckoutActivity.KioskCheckoutActivitySubcomponent.Factory get() {
                    return new KioskCheckoutActivitySubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.checkoutActivitySubcomponentFactoryProvider = new Provider() {
                @Override
                public ActivityModule_ContributeCheckoutActivity.CheckoutActivitySubcomponent.Factory get() {
                    return new CheckoutActivitySubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.settingsActivitySubcomponentFactoryProvider = new Provider() {
                @Override
                public ActivityModule_ContributeSettingsActivity.SettingsActivitySubcomponent.Factory get() {
                    return new SettingsActivitySubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.homeActivitySubcomponentFactoryProvider = new Provider() {
                @Override
                public ActivityModule_ContributeHomeActivity.HomeActivitySubcomponent.Factory get() {
                    return new HomeActivitySubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.selectPaymentMethodActivitySubcomponentFactoryProvider = new Provider() {
                @Override
                public ActivityModule_ContributeSelectPaymentMethodActivity.SelectPaymentMethodActivitySubcomponent.Factory get() {
                    return new SelectPaymentMethodActivitySubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.productActivitySubcomponentFactoryProvider = new Provider() {
                @Override
                public ActivityModule_ContributeProductActivity.ProductActivitySubcomponent.Factory get() {
                    return new ProductActivitySubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.productCategoryActivitySubcomponentFactoryProvider = new Provider() {
                @Override
                public ActivityModule_ContributeProductCategoryActivity.ProductCategoryActivitySubcomponent.Factory get() {
                    return new ProductCategoryActivitySubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
            this.editGiftCardActivitySubcomponentFactoryProvider = new Provider() {
                @Override
                public ActivityModule_ContributeEditGiftCardActivity.EditGiftCardActivitySubcomponent.Factory get() {
                    return new EditGiftCardActivitySubcomponentFactory(DalsadexAppComponentImpl.this.dalsadexAppComponentImpl);
                }
            };
        }
    }
}
