/*
 * Lists, as abstract methods with no arguments or bodies, each ViewModel type that the injection
 * setup can hand out. The types run from sign-in and the home tabs through the product editors,
 * gallery sources, checkout and kiosk flows, addresses, payments, subscriptions, rewards and
 * account deletion. The class holds no state and builds nothing itself: only the return types
 * carry meaning, so whatever implements or reads it supplies the instances. A new ViewModel joins
 * this set through one more method that returns its type.
 */
package com.dalsadex.injection

import com.dalsadex.lifecycle.viewmodel.ActivateSubscriptionViewModel
import com.dalsadex.lifecycle.viewmodel.AppUpdateViewModel
import com.dalsadex.lifecycle.viewmodel.AuthorizeViewModel
import com.dalsadex.lifecycle.viewmodel.AutocompleteSearchAddressViewModel
import com.dalsadex.lifecycle.viewmodel.CartEditViewModel
import com.dalsadex.lifecycle.viewmodel.ChangeAddressViewModel
import com.dalsadex.lifecycle.viewmodel.CheckoutPaymentViewModel
import com.dalsadex.lifecycle.viewmodel.CheckoutSendToViewModel
import com.dalsadex.lifecycle.viewmodel.CheckoutUploadViewModel
import com.dalsadex.lifecycle.viewmodel.CheckoutViewModel
import com.dalsadex.lifecycle.viewmodel.ContactUsFormViewModel
import com.dalsadex.lifecycle.viewmodel.DeleteAccountConfirmationViewModel
import com.dalsadex.lifecycle.viewmodel.DeleteAccountViewModel
import com.dalsadex.lifecycle.viewmodel.EditAddressViewModel
import com.dalsadex.lifecycle.viewmodel.EditAluminiumPrintViewModel
import com.dalsadex.lifecycle.viewmodel.EditCalendarViewModel
import com.dalsadex.lifecycle.viewmodel.EditCanvasViewModel
import com.dalsadex.lifecycle.viewmodel.EditFramedPrintViewModel
import com.dalsadex.lifecycle.viewmodel.EditGiftCardViewModel
import com.dalsadex.lifecycle.viewmodel.EditGreetingCardViewModel
import com.dalsadex.lifecycle.viewmodel.EditLalaBoxViewModel
import com.dalsadex.lifecycle.viewmodel.EditPhotobookViewModel
import com.dalsadex.lifecycle.viewmodel.EditPhotostripsViewModel
import com.dalsadex.lifecycle.viewmodel.EditPostcardViewModel
import com.dalsadex.lifecycle.viewmodel.EditPosterViewModel
import com.dalsadex.lifecycle.viewmodel.EditPrintViewModel
import com.dalsadex.lifecycle.viewmodel.EditProductViewModel
import com.dalsadex.lifecycle.viewmodel.EditSubscriptionViewModel
import com.dalsadex.lifecycle.viewmodel.EnhanceEditProductViewModel
import com.dalsadex.lifecycle.viewmodel.FlyerEditViewModel
import com.dalsadex.lifecycle.viewmodel.GDPRViewModel
import com.dalsadex.lifecycle.viewmodel.GalleryGooglePhotosViewModel
import com.dalsadex.lifecycle.viewmodel.GalleryInstagramImagesViewModel
import com.dalsadex.lifecycle.viewmodel.GalleryInstagramViewModel
import com.dalsadex.lifecycle.viewmodel.GalleryPhoneAlbumsViewModel
import com.dalsadex.lifecycle.viewmodel.GalleryPhoneImagesViewModel
import com.dalsadex.lifecycle.viewmodel.GalleryViewModel
import com.dalsadex.lifecycle.viewmodel.HomeActivityViewModel
import com.dalsadex.lifecycle.viewmodel.HomeMainTabViewModel
import com.dalsadex.lifecycle.viewmodel.HomeProfileTabViewModel
import com.dalsadex.lifecycle.viewmodel.HomeProjectsTabViewModel
import com.dalsadex.lifecycle.viewmodel.KioskCartEditViewModel
import com.dalsadex.lifecycle.viewmodel.KioskCheckoutSelectStoreViewModel
import com.dalsadex.lifecycle.viewmodel.KioskCheckoutUploadViewModel
import com.dalsadex.lifecycle.viewmodel.KioskCheckoutViewModel
import com.dalsadex.lifecycle.viewmodel.KioskSummaryViewModel
import com.dalsadex.lifecycle.viewmodel.LalaGameViewModel
import com.dalsadex.lifecycle.viewmodel.MyOrdersViewModel
import com.dalsadex.lifecycle.viewmodel.MySubscriptionViewModel
import com.dalsadex.lifecycle.viewmodel.PaymentCardFormViewModel
import com.dalsadex.lifecycle.viewmodel.PhotoCropViewModel
import com.dalsadex.lifecycle.viewmodel.ProductCategoryViewModel
import com.dalsadex.lifecycle.viewmodel.ProductViewModel
import com.dalsadex.lifecycle.viewmodel.RateDialogViewModel
import com.dalsadex.lifecycle.viewmodel.RedeemCreditsViewModel
import com.dalsadex.lifecycle.viewmodel.ReferralsAvailableViewModel
import com.dalsadex.lifecycle.viewmodel.ReorderCartViewModel
import com.dalsadex.lifecycle.viewmodel.RewardStatusViewModel
import com.dalsadex.lifecycle.viewmodel.SavedCardsViewModel
import com.dalsadex.lifecycle.viewmodel.SelectAddressViewModel
import com.dalsadex.lifecycle.viewmodel.SelectPaymentMethodViewModel
import com.dalsadex.lifecycle.viewmodel.SettingsViewModel
import com.dalsadex.lifecycle.viewmodel.SmartProductViewModel
import com.dalsadex.lifecycle.viewmodel.UpsellViewModel

/**
 * Declares the ViewModels contributed to the dependency graph.
 */
abstract class ViewModelModule {

    /**
     * Each method is identified by its return type alone, and no type appears twice in the list.
     */
    abstract fun contributeAuthorizeViewModel(): AuthorizeViewModel

    abstract fun contributeHomeActivityViewModel(): HomeActivityViewModel

    abstract fun contributeHomeMainTabViewModel(): HomeMainTabViewModel

    abstract fun contributeHomeProjectsTabViewModel(): HomeProjectsTabViewModel

    abstract fun contributeHomeProfileTabViewModel(): HomeProfileTabViewModel

    /**
     * Every product editor has its own ViewModel type, separate from the general
     * EditProductViewModel, so a print, calendar, canvas or other editor gets the type returned by
     * its own method.
     */
    abstract fun contributeEditPrintViewModel(): EditPrintViewModel

    abstract fun contributeEditCalendarViewModel(): EditCalendarViewModel

    abstract fun contributeUpsellViewModel(): UpsellViewModel

    abstract fun contributeCartEditViewModel(): CartEditViewModel

    /**
     * Kiosk flows use separate types from their regular counterparts: KioskCartEditViewModel sits
     * next to CartEditViewModel, and KioskCheckoutViewModel next to CheckoutViewModel.
     */
    abstract fun contributeKioskCartEditViewModel(): KioskCartEditViewModel

    abstract fun contributeEditProductViewModel(): EditProductViewModel

    abstract fun contributeSmartProductViewModel(): SmartProductViewModel

    abstract fun contributeEnhanceEditProductViewModel(): EnhanceEditProductViewModel

    abstract fun contributeEditPhotostripsViewModel(): EditPhotostripsViewModel

    abstract fun contributeEditCanvasViewModel(): EditCanvasViewModel

    abstract fun contributeEditAluminiumPrintViewModel(): EditAluminiumPrintViewModel

    abstract fun contributeEditFramedPrintViewModel(): EditFramedPrintViewModel

    /**
     * This returned type puts Edit after the product name, unlike the Edit-prefixed types around
     * it.
     */
    abstract fun contributeFlyerEditViewModel(): FlyerEditViewModel

    abstract fun contributeEditPhotobookViewModel(): EditPhotobookViewModel

    abstract fun contributeCheckoutViewModel(): CheckoutViewModel

    abstract fun contributeCheckoutPaymentViewModel(): CheckoutPaymentViewModel

    abstract fun contributeCheckoutSendToViewModel(): CheckoutSendToViewModel

    abstract fun contributeCheckoutUploadViewModel(): CheckoutUploadViewModel

    abstract fun contributeKioskCheckoutViewModel(): KioskCheckoutViewModel

    /**
     * The method name spells Gdpr, while the returned type is GDPRViewModel.
     */
    abstract fun contributeGdprViewModel(): GDPRViewModel

    abstract fun contributeAppUpdateViewModel(): AppUpdateViewModel

    abstract fun contributeProductCategoryViewModel(): ProductCategoryViewModel

    abstract fun contributeProductViewModel(): ProductViewModel

    /**
     * The gallery is split into one type per image source: the general gallery, phone albums and
     * their images, Google Photos, and Instagram with a separate type for its images.
     */
    abstract fun contributeGalleryViewModel(): GalleryViewModel

    abstract fun contributeGalleryPhoneAlbumsViewModel(): GalleryPhoneAlbumsViewModel

    abstract fun contributeGalleryPhoneImagesViewModel(): GalleryPhoneImagesViewModel

    abstract fun contributeGalleryGooglePhotosViewModel(): GalleryGooglePhotosViewModel

    abstract fun contributeGalleryInstagramViewModel(): GalleryInstagramViewModel

    abstract fun contributeGalleryInstagramImagesViewModel(): GalleryInstagramImagesViewModel

    abstract fun contributePhotoCropViewModel(): PhotoCropViewModel

    abstract fun contributeChangeAddressViewModel(): ChangeAddressViewModel

    abstract fun contributeSelectAddressViewModel(): SelectAddressViewModel

    abstract fun contributeEditAddressViewModel(): EditAddressViewModel

    abstract fun contributeAutocompleteSearchAddressViewModel(): AutocompleteSearchAddressViewModel

    abstract fun contributeSelectPaymentMethodViewModel(): SelectPaymentMethodViewModel

    abstract fun contributePaymentCardFormViewModel(): PaymentCardFormViewModel

    /**
     * The method name speaks of a terminal, but the type it returns is
     * KioskCheckoutSelectStoreViewModel.
     */
    abstract fun contributeKioskCheckoutSelectTerminalViewModel(): KioskCheckoutSelectStoreViewModel

    abstract fun contributeContactUsFormViewModel(): ContactUsFormViewModel

    abstract fun contributeKioskCheckoutUploadViewModel(): KioskCheckoutUploadViewModel

    abstract fun contributeLalaGameViewModel(): LalaGameViewModel

    abstract fun contributeKioskSummaryViewModel(): KioskSummaryViewModel

    abstract fun contributeRewardStatusViewModel(): RewardStatusViewModel

    abstract fun contributeActivateSubscriptionViewModel(): ActivateSubscriptionViewModel

    abstract fun contributeMySubscriptionViewModel(): MySubscriptionViewModel

    abstract fun contributeEditSubscriptionViewModel(): EditSubscriptionViewModel

    abstract fun contributeMyOrdersViewModel(): MyOrdersViewModel

    abstract fun contributeReferralsAvailableViewModel(): ReferralsAvailableViewModel

    abstract fun contributeReorderCartViewModel(): ReorderCartViewModel

    abstract fun contributeRateDialogViewModel(): RateDialogViewModel

    abstract fun contributeEditGreetingCardViewModel(): EditGreetingCardViewModel

    abstract fun contributeEditGiftCardViewModel(): EditGiftCardViewModel

    abstract fun contributeEditPostcardViewModel(): EditPostcardViewModel

    abstract fun contributeEditPosterViewModel(): EditPosterViewModel

    abstract fun contributeEditLalaBoxViewModel(): EditLalaBoxViewModel

    abstract fun contributeRedeemCreditsViewModel(): RedeemCreditsViewModel

    abstract fun contributeSavedCardsViewModel(): SavedCardsViewModel

    abstract fun contributeSettingsViewModel(): SettingsViewModel

    /**
     * Account deletion uses two types, a plain one here and a confirmation one below.
     */
    abstract fun contributeDeleteAccountViewModel(): DeleteAccountViewModel

    abstract fun contributeDeleteAccountConfirmationViewModel(): DeleteAccountConfirmationViewModel
}
