/*
 * Tells dagger.android which activities can be member-injected. Each abstract method is read only
 * at compile time and makes the processor generate a subcomponent for its return type and bind
 * that subcomponent's injector factory, so the activity can be filled from the bindings of
 * AppComponent, which installs this module. An activity missing here has no bound factory, and any
 * attempt to inject it finds none.
 */
package com.dalsadex.injection

import com.dalsadex.activity.AddEditAddressActivity
import com.dalsadex.activity.AuthorizeActivity
import com.dalsadex.activity.CartEditActivity
import com.dalsadex.activity.CheckoutActivity
import com.dalsadex.activity.CommunicationsActivity
import com.dalsadex.activity.CreditsInfoActivity
import com.dalsadex.activity.DeepLinkActivity
import com.dalsadex.activity.DeleteAccountConfirmationActivity
import com.dalsadex.activity.EditAluminiumPrintActivity
import com.dalsadex.activity.EditCalendarActivity
import com.dalsadex.activity.EditCanvasActivity
import com.dalsadex.activity.EditFramedPrintActivity
import com.dalsadex.activity.EditGiftCardActivity
import com.dalsadex.activity.EditGreetingCardActivity
import com.dalsadex.activity.EditLalaBoxActivity
import com.dalsadex.activity.EditMagnetActivity
import com.dalsadex.activity.EditPhotobookActivity
import com.dalsadex.activity.EditPhotostripsActivity
import com.dalsadex.activity.EditPosterActivity
import com.dalsadex.activity.EditPrintActivity
import com.dalsadex.activity.EditSubscriptionActivity
import com.dalsadex.activity.FAQActivity
import com.dalsadex.activity.FrameSelectionActivity
import com.dalsadex.activity.GalleryActivity
import com.dalsadex.activity.HomeActivity
import com.dalsadex.activity.KioskCartEditActivity
import com.dalsadex.activity.KioskCheckoutActivity
import com.dalsadex.activity.MySubscriptionActivity
import com.dalsadex.activity.OptionsSelectionActivity
import com.dalsadex.activity.PhotoCropActivity
import com.dalsadex.activity.ProductActivity
import com.dalsadex.activity.ProductCategoryActivity
import com.dalsadex.activity.RewardStatusActivity
import com.dalsadex.activity.SelectAddressActivity
import com.dalsadex.activity.SelectConcernedOrderActivity
import com.dalsadex.activity.SelectPaymentMethodActivity
import com.dalsadex.activity.SettingsActivity
import com.dalsadex.activity.SplashActivity
import com.dalsadex.activity.UpsellSelectionActivity
import com.dalsadex.activity.WalkthroughActivity
import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * No code calls these methods, so the suppression silences unused warnings while the annotation
 * processor still reads their return types.
 */
@Suppress("UnusedDeclaration")
@Module
abstract class ActivityModule {

    /**
     * The annotation lists no modules, so each generated subcomponent adds no bindings of its own
     * and its activity sees only what the enclosing component provides.
     */
    @ContributesAndroidInjector
    abstract fun contributeAuthorizeActivity(): AuthorizeActivity

    /**
     * Each return type must appear once; two methods returning the same activity would bind two
     * factories for one key and fail code generation.
     */
    @ContributesAndroidInjector
    abstract fun contributeProductCategoryActivity(): ProductCategoryActivity

    /**
     * Dagger ignores the method names; only the return type matters, and it keys the injector
     * factory by that activity class.
     */
    @ContributesAndroidInjector
    abstract fun contributeProductActivity(): ProductActivity

    /**
     * The order of these methods does not change the generated bindings, so entries can be added
     * anywhere in the class.
     */
    @ContributesAndroidInjector
    abstract fun contributeEditPrintActivity(): EditPrintActivity

    @ContributesAndroidInjector
    abstract fun contributeEditMagnetActivity(): EditMagnetActivity

    @ContributesAndroidInjector
    abstract fun contributeEditFramedPrintActivity(): EditFramedPrintActivity

    @ContributesAndroidInjector
    abstract fun contributeEditCalendarActivity(): EditCalendarActivity

    @ContributesAndroidInjector
    abstract fun contributeEditAluminiumPrintActivity(): EditAluminiumPrintActivity

    @ContributesAndroidInjector
    abstract fun contributeEditPhotostripsActivity(): EditPhotostripsActivity

    @ContributesAndroidInjector
    abstract fun contributeEditCanvasActivity(): EditCanvasActivity

    @ContributesAndroidInjector
    abstract fun contributeEditPosterActivity(): EditPosterActivity

    @ContributesAndroidInjector
    abstract fun contributeEditPhotobookActivity(): EditPhotobookActivity

    @ContributesAndroidInjector
    abstract fun contributeEditSubscriptionActivity(): EditSubscriptionActivity

    @ContributesAndroidInjector
    abstract fun contributeEditGiftCardActivity(): EditGiftCardActivity

    @ContributesAndroidInjector
    abstract fun contributeEditGreetingCardActivity(): EditGreetingCardActivity

    @ContributesAndroidInjector
    abstract fun contributeEditLalaBoxActivity(): EditLalaBoxActivity

    @ContributesAndroidInjector
    abstract fun contributeFrameSelectionActivity(): FrameSelectionActivity

    @ContributesAndroidInjector
    abstract fun contributeCheckoutActivity(): CheckoutActivity

    @ContributesAndroidInjector
    abstract fun contributeUpsellSelectionActivity(): UpsellSelectionActivity

    /**
     * Each injection builds a fresh subcomponent instance from the bound factory, so nothing held
     * by that subcomponent outlives the activity instance it injected.
     */
    @ContributesAndroidInjector
    abstract fun contributeSplashActivity(): SplashActivity

    @ContributesAndroidInjector
    abstract fun contributeDeepLinkActivity(): DeepLinkActivity

    /**
     * Singleton bindings of AppComponent, such as the API providers from ApiModule, reach these
     * activities as the same instances the rest of the app uses, because the generated
     * subcomponents are its children.
     */
    @ContributesAndroidInjector
    abstract fun contributeHomeActivity(): HomeActivity

    @ContributesAndroidInjector
    abstract fun contributeSettingsActivity(): SettingsActivity

    @ContributesAndroidInjector
    abstract fun contributeCreditsInfoActivity(): CreditsInfoActivity

    @ContributesAndroidInjector
    abstract fun contributeFAQActivity(): FAQActivity

    @ContributesAndroidInjector
    abstract fun contributeCommunicationsActivity(): CommunicationsActivity

    @ContributesAndroidInjector
    abstract fun contributeRewardStatusActivity(): RewardStatusActivity

    @ContributesAndroidInjector
    abstract fun contributeGalleryActivity(): GalleryActivity

    @ContributesAndroidInjector
    abstract fun contributeWalkthroughActivity(): WalkthroughActivity

    @ContributesAndroidInjector
    abstract fun contributeSelectPaymentMethodActivity(): SelectPaymentMethodActivity

    @ContributesAndroidInjector
    abstract fun contributeSelectConcernedOrderActivity(): SelectConcernedOrderActivity

    @ContributesAndroidInjector
    abstract fun contributeOptionsSelectionActivity(): OptionsSelectionActivity

    @ContributesAndroidInjector
    abstract fun contributePhotoCropActivity(): PhotoCropActivity

    @ContributesAndroidInjector
    abstract fun contributeCartEditActivity(): CartEditActivity

    @ContributesAndroidInjector
    abstract fun contributeSelectAddressActivity(): SelectAddressActivity

    @ContributesAndroidInjector
    abstract fun contributeAddEditAddressActivity(): AddEditAddressActivity

    @ContributesAndroidInjector
    abstract fun contributeKioskCheckoutActivity(): KioskCheckoutActivity

    @ContributesAndroidInjector
    abstract fun contributeKioskCartEditActivity(): KioskCartEditActivity

    /**
     * Removing a method while its activity still requests injection breaks that screen at runtime
     * rather than at compile time, since the factory is looked up by class during injection.
     */
    @ContributesAndroidInjector
    abstract fun contributeDeleteAccountConfirmationActivity(): DeleteAccountConfirmationActivity

    /**
     * A new activity needs its own method like this one, with the activity class as return type,
     * before it can be injected.
     */
    @ContributesAndroidInjector
    abstract fun contributeMySubscriptionActivity(): MySubscriptionActivity

}
