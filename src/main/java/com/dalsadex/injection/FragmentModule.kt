/*
 * Registers a Dagger Android injector for each fragment and dialog fragment the app injects. Each
 * @ContributesAndroidInjector method makes Dagger generate a subcomponent for its return type and
 * add that subcomponent's factory to a map keyed by class. Injecting a fragment looks up its exact
 * runtime class, so a fragment with no entry here or in another installed module fails with
 * IllegalArgumentException. The abstract methods are never called; only their return types matter,
 * and their names can be chosen freely.
 */
package com.dalsadex.injection

import com.dalsadex.fragment.AccessoryDetailsDialogFragment
import com.dalsadex.fragment.AuthorizeSignInFragment
import com.dalsadex.fragment.AuthorizeSignUpFragment
import com.dalsadex.fragment.BaseProductFragment
import com.dalsadex.fragment.CheckoutPaymentFragment
import com.dalsadex.fragment.CheckoutSendToFragment
import com.dalsadex.fragment.CheckoutUploadFragment
import com.dalsadex.fragment.ConfigureRelayPointAddressFragment
import com.dalsadex.fragment.ContactUsFormFragment
import com.dalsadex.fragment.EditAddressFragment
import com.dalsadex.fragment.EditCalendarCreatorFragment
import com.dalsadex.fragment.EditPhotobookCreatorFragment
import com.dalsadex.fragment.EditPhotobookGlobalFragment
import com.dalsadex.fragment.EditPostcardViewFragment
import com.dalsadex.fragment.EditProductGalleryFragment
import com.dalsadex.fragment.GalleryDropboxImagesFragment
import com.dalsadex.fragment.GalleryFacebookImagesFragment
import com.dalsadex.fragment.GalleryGooglePhotosFragment
import com.dalsadex.fragment.GalleryGooglePhotosImagesFragment
import com.dalsadex.fragment.GalleryInstagramImagesFragment
import com.dalsadex.fragment.GalleryPhoneFragment
import com.dalsadex.fragment.GalleryPhoneImagesFragment
import com.dalsadex.fragment.HomeProjectsTabFragment
import com.dalsadex.fragment.InstagramLoginDialogFragment
import com.dalsadex.fragment.KioskCheckoutSummaryFragment
import com.dalsadex.fragment.KioskCheckoutUploadFragment
import com.dalsadex.fragment.MyCreditsFragment
import com.dalsadex.fragment.MyOrdersEmptyFragment
import com.dalsadex.fragment.MyOrdersFragment
import com.dalsadex.fragment.OrderCompleteDialogFragment
import com.dalsadex.fragment.PhotoDetailsDialogFragment
import com.dalsadex.fragment.ProductCategoryFragment
import com.dalsadex.fragment.RateDialogFragment
import com.dalsadex.fragment.RedeemCreditsFragment
import com.dalsadex.fragment.ReferralsAvailableFragment
import com.dalsadex.fragment.ReorderCartFragment
import com.dalsadex.fragment.SelectProductBorderFragment
import com.dalsadex.fragment.SelectProductContentFormatFragment
import com.dalsadex.fragment.SelectProductPaperTypeFragment
import com.dalsadex.fragment.SelectPromoDialogFragment
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * The generated subcomponents list no extra modules, so each fragment can only receive bindings
 * that already exist in the parent graph.
 */
@Module
abstract class FragmentModule {

    /**
     * The other home tabs are contributed in DalsadexUIModule. A class listed in both modules gives
     * a duplicate map key, which fails the Dagger build.
     */
    @ContributesAndroidInjector
    abstract fun contributeHomeProjectsTabFragment(): HomeProjectsTabFragment

    /**
     * Sign-in and sign-up are separate classes, so each needs its own entry.
     */
    @ContributesAndroidInjector
    abstract fun contributeAuthorizeSignInFragment(): AuthorizeSignInFragment

    @ContributesAndroidInjector
    abstract fun contributeAuthorizeSignUpFragment(): AuthorizeSignUpFragment

    @ContributesAndroidInjector
    abstract fun contributeProductCategoryFragment(): ProductCategoryFragment

    @ContributesAndroidInjector
    abstract fun contributeEditPhotobookGlobalFragment(): EditPhotobookGlobalFragment

    /**
     * The Google Photos container and its images screen are separate classes, and each needs its
     * own entry.
     */
    @ContributesAndroidInjector
    abstract fun contributeGalleryGooglePhotosFragment(): GalleryGooglePhotosFragment

    @ContributesAndroidInjector
    abstract fun contributeGalleryGooglePhotosImagesFragment(): GalleryGooglePhotosImagesFragment

    /**
     * Each image source has its own gallery class. Lookup does not follow inheritance, so a shared
     * parent's entry would not cover them.
     */
    @ContributesAndroidInjector
    abstract fun contributeGalleryDropboxImagesFragment(): GalleryDropboxImagesFragment

    @ContributesAndroidInjector
    abstract fun contributeGalleryFacebookImagesFragment(): GalleryFacebookImagesFragment

    @ContributesAndroidInjector
    abstract fun contributeGalleryPhoneImagesFragment(): GalleryPhoneImagesFragment

    @ContributesAndroidInjector
    abstract fun contributeGalleryInstagramImagesFragment(): GalleryInstagramImagesFragment

    /**
     * The phone gallery container is registered apart from the phone images fragment above.
     */
    @ContributesAndroidInjector
    abstract fun contributeGalleryPhoneFragment(): GalleryPhoneFragment

    /**
     * Only instances whose runtime class is exactly BaseProductFragment match this entry; a
     * subclass needs an entry of its own.
     */
    @ContributesAndroidInjector
    abstract fun contributeBaseProductFragment(): BaseProductFragment

    @ContributesAndroidInjector
    abstract fun contributeEditProductGalleryFragment(): EditProductGalleryFragment

    @ContributesAndroidInjector
    abstract fun contributeEditPostcardViewFragment(): EditPostcardViewFragment

    @ContributesAndroidInjector
    abstract fun contributeEditCalendarCreatorFragment(): EditCalendarCreatorFragment

    @ContributesAndroidInjector
    abstract fun contributeEditPhotobookCreatorFragment(): EditPhotobookCreatorFragment

    /**
     * The three checkout steps are registered one by one, and each can be injected without the
     * others.
     */
    @ContributesAndroidInjector
    abstract fun contributeCheckoutUploadFragment(): CheckoutUploadFragment

    @ContributesAndroidInjector
    abstract fun contributeCheckoutSendToFragment(): CheckoutSendToFragment

    @ContributesAndroidInjector
    abstract fun contributeCheckoutPaymentFragment(): CheckoutPaymentFragment

    @ContributesAndroidInjector
    abstract fun contributeMyOrdersFragment(): MyOrdersFragment

    @ContributesAndroidInjector
    abstract fun contributeMyOrdersEmptyFragment(): MyOrdersEmptyFragment

    @ContributesAndroidInjector
    abstract fun contributeReferralsAvailableFragment(): ReferralsAvailableFragment

    @ContributesAndroidInjector
    abstract fun contributeMyCreditsFragment(): MyCreditsFragment

    /**
     * Dialog fragments are looked up the same way as plain fragments and need an entry too.
     */
    @ContributesAndroidInjector
    abstract fun contributeInstagramLoginDialogFragment(): InstagramLoginDialogFragment

    @ContributesAndroidInjector
    abstract fun contributeEditAddressFragment(): EditAddressFragment

    /**
     * The kiosk checkout screens have their own classes and do not share the entries of the
     * regular checkout steps.
     */
    @ContributesAndroidInjector
    abstract fun contributeKioskCheckoutUploadFragment(): KioskCheckoutUploadFragment

    @ContributesAndroidInjector
    abstract fun contributeKioskCheckoutSummaryFragment(): KioskCheckoutSummaryFragment

    @ContributesAndroidInjector
    abstract fun contributeOrderCompleteDialogFragment(): OrderCompleteDialogFragment

    @ContributesAndroidInjector
    abstract fun contributeAccessoryDetailsDialogFragment(): AccessoryDetailsDialogFragment

    /**
     * To add a new injectable fragment, add a method like these with the fragment as its return
     * type.
     */
    @ContributesAndroidInjector
    abstract fun contributeConfigureRelayPointAddressFragment(): ConfigureRelayPointAddressFragment

    @ContributesAndroidInjector
    abstract fun contributeSelectProductPaperTypeFragment(): SelectProductPaperTypeFragment

    @ContributesAndroidInjector
    abstract fun contributeSelectProductContentFormatFragment(): SelectProductContentFormatFragment

    @ContributesAndroidInjector
    abstract fun contributeSelectProductBorderFragment(): SelectProductBorderFragment

    @ContributesAndroidInjector
    abstract fun contributeReorderCartFragment(): ReorderCartFragment

    @ContributesAndroidInjector
    abstract fun contributeRedeemCreditsFragment(): RedeemCreditsFragment

    @ContributesAndroidInjector
    abstract fun contributeSelectPromoDialogFragment(): SelectPromoDialogFragment

    @ContributesAndroidInjector
    abstract fun contributePhotoDetailsDialogFragment(): PhotoDetailsDialogFragment

    @ContributesAndroidInjector
    abstract fun contributeContactUsFormFragment(): ContactUsFormFragment

    /**
     * A class listed twice, here or together with DalsadexUIModule, produces a duplicate map key
     * and fails the build.
     */
    @ContributesAndroidInjector
    abstract fun contributeRateDialogFragment(): RateDialogFragment
}
