/*
 * Collects the app's analytics calls in one singleton that turns screen, editing, cart, login and
 * order events into calls to Segment, Adjust (with Criteo product data), Firebase, Google
 * Analytics, Braze and the Facebook app events logger. Most public on* methods build a property
 * map, usually starting from createProductTrackingEventProperties, and pass it to track or screen.
 * Those two add a userId or braze_id before sending to Segment. Every Adjust event goes through
 * trackAdjustEvent, which first stamps the cart id. Services come from a nested Injections holder
 * that AppService fills when the object is first used. Two mutable fields let onAppOpened wait for
 * onAdjustAttributionChanged, and PropertiesService flags set by onCategoryScreenOpened are read
 * back by later product, picker, cart and purchase events.
 */
package com.dalsadex.util

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.AdjustThirdPartySharing
import com.adjust.sdk.criteo.AdjustCriteo
import com.adjust.sdk.criteo.CriteoProduct
import com.braze.Braze
import com.braze.models.cards.TextAnnouncementCard
import com.facebook.appevents.AppEventsConstants
import com.google.android.gms.analytics.HitBuilders
import com.google.firebase.analytics.ConsentBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dalsadex.App
import com.dalsadex.data.api.local.ProductType
import com.dalsadex.data.api.local.ProductTypeConfig
import com.dalsadex.data.api.local.WarmZone
import com.dalsadex.data.api.local.v5.CatalogContentConfig
import com.dalsadex.data.domain.CheckoutCart
import com.dalsadex.data.domain.CheckoutLocalProductBunch
import com.dalsadex.data.domain.CheckoutProduct
import com.dalsadex.data.domain.GalleryDrawerPhotoFilter
import com.dalsadex.data.domain.GalleryPictureSource
import com.dalsadex.data.domain.ImagesSortType
import com.dalsadex.data.domain.PhotoEditAction
import com.dalsadex.data.domain.ProductBunch
import com.dalsadex.data.domain.ProductConfigPair
import com.dalsadex.data.domain.ProductEditAction
import com.dalsadex.data.domain.Promo
import com.dalsadex.data.model.Product
import com.dalsadex.data.model.ShippingAddress
import com.dalsadex.service.AppService
import com.dalsadex.service.PricesService
import com.dalsadex.service.PropertiesService
import com.dalsadex.service.RemoteConfigService
import com.dalsadex.tracking.DeviceEventTracker
import com.dalsadex.tracking.ErrorTracker
import com.dalsadex.tracking.TrackingProduct
import com.dalsadex.tracking.TrackingProductConfig
import com.dalsadex.ui.R
import com.segment.analytics.kotlin.core.Analytics
import java.math.BigDecimal
import java.util.Currency
import java.util.Locale
import javax.inject.Inject
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

// FIXME this singleton is still full of trackers.
// It should be split in several classes, one for each, with the (client) calls in the view model scope,
// pulling values in business objects or services, and doing the actual tracking
object AnalyticsEventHelper : DeviceEventTracker {

    /**
     * Log tag used only by the failure log in onUploadResume.
     */
    private const val LOG_TAG = "Analytics"

    /**
     * Kotlin objects have no constructor parameters, so the services reach this singleton by field
     * injection into this holder. Reading any lateinit field before AppService.inject has run
     * throws UninitializedPropertyAccessException.
     */
    @Deprecated("")
    class Injections {
        @Inject
        lateinit var propertiesService: PropertiesService
        @Inject
        lateinit var segmentAnalytics: Analytics
        @Inject
        lateinit var pricesService: PricesService
        @Inject
        lateinit var brazeService: BrazeService
        @Inject
        lateinit var errorTracker: ErrorTracker

        init {
            // This runs inside init, so the fields are already set when the enclosing object first
            // reads them through injections.
            AppService.inject(this)
        }
    }

    /**
     * Created once, when AnalyticsEventHelper itself is initialized on its first use. AppService
     * must therefore be able to inject at that moment.
     */
    private val injections = Injections()

    // the App Open event needs the Adjust attribution: if it is requested before the attribution is received,
    // it is sent as soon as the attribution arrives
    private var sendAnalyticsAppOpenEvent = false
    /**
     * Holds the latest attribution passed to onAdjustAttributionChanged. It stays null until that
     * method first runs, and onAppOpened reads it to decide whether to send or defer.
     */
    private var adjustAttribution: AdjustAttribution? = null

    // USER PROPERTIES

    fun updateGoogleDMA(context: Context, granted: Boolean) {

        // Update DMA info for Adjust
        val euCountries = arrayOf("AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "EL", "GR",
            "HU", "IS", "IE", "IT", "LV", "LI", "LT", "LU", "MT", "NL", "NO", "PL", "PT", "RO", "SK", "SI", "ES", "SE")
        // userCountry may be null. In that case uppercase is skipped and the contains check below
        // is false, so the eea option is sent as "0".
        val userCountry = App.instance.userCountry?.uppercase(Locale.ROOT)
        // This is an exact, case-sensitive match against the codes above, which is why the country
        // is uppercased with Locale.ROOT first. For example, "fr" becomes "FR" and matches.
        val belongsToEUCountries = euCountries.contains(userCountry)

        // Third-party sharing is always enabled here. Only the granular google_dma options change
        // with the country and the granted flag.
        val adjustThirdPartySharing = AdjustThirdPartySharing(true)
        // eea depends only on the user's country. The two options below depend only on granted.
        adjustThirdPartySharing.addGranularOption("google_dma", "eea", if (belongsToEUCountries) "1" else "0")
        // ad_personalization and ad_user_data follow the same flag, so one call can never grant
        // one and deny the other.
        adjustThirdPartySharing.addGranularOption("google_dma", "ad_personalization", if (granted) "1" else "0")
        adjustThirdPartySharing.addGranularOption("google_dma", "ad_user_data", if (granted) "1" else "0")
        // Adjust's sharing settings are sent before the Firebase consent is updated, and neither
        // call depends on the other's result.
        Adjust.trackThirdPartySharing(adjustThirdPartySharing);

        // Update DMA info for firebase
        FirebaseAnalytics.getInstance(context).setConsent(ConsentBuilder().apply {
            // All four Firebase consent types are derived from the same granted value, so the
            // result is all GRANTED or all DENIED.
            analyticsStorage = if (granted) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED
            adStorage = if (granted) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED
            adUserData = if (granted) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED
            adPersonalization = if (granted) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED
        }.asMap())

        // The flag is set only after both SDK calls have returned, marking that the DMA options
        // were sent.
        injections.propertiesService.googleDMAOptionsSent = true
    }

    // ADJUST

    private fun trackAdjustEvent(token: String, build: (AdjustEvent) -> Unit = {}) {
        // Each Adjust event gets the cart_id callback parameter before the build lambda runs. The
        // event is sent only after the lambda returns, so callers add revenue, partner parameters
        // or Criteo data inside the lambda and must not send the event themselves.
        val event = AdjustEvent(token)
        event.addCallbackParameter("cart_id", injections.propertiesService.cartId.toString())
        build(event)
        Adjust.trackEvent(event)
    }

    // SEGMENT

    private fun track(eventName: String, customProperties: Map<String, Any?> = emptyMap()) {
        // The caller's map never goes to Segment as is. addIdToProperties copies it, adds an
        // identifier and hands the copy to the Segment track call.
        addIdToProperties(customProperties) { properties ->
            injections.segmentAnalytics.track(eventName, properties)
        }
    }

    /**
     * Follows the same path as track but ends in a Segment screen call, used for view-style events
     * such as "Cart", "Home" or "Upload".
     */
    private fun screen(viewName: String, customProperties: Map<String, Any?> = emptyMap()) {
        addIdToProperties(customProperties) { properties ->
            injections.segmentAnalytics.screen(viewName, properties)
        }
    }

    /**
     * Picks the identity property for an event. A non-empty stored userId wins and the block runs
     * at once. Otherwise the block runs from the Braze ID callback, and braze_id is added only
     * when that ID is non-empty, so an anonymous event can carry neither key.
     */
    private fun addIdToProperties(properties: Map<String, Any?>, block : (properties : Map<String, Any?>) -> Unit) {
        // Copying lets callers pass read-only maps built with mapOf, and keeps the caller's map
        // unchanged when a key is added.
        val p = properties.toMutableMap()
        val userId = injections.propertiesService.userId
        if (!userId.isNullOrEmpty()) {
            p["userId"] = userId
            block(p)
            // Returning here keeps the Braze lookup from also running and sending the same event a
            // second time.
            return
        }

        // for anonymous tracking (without userId property), at least use the braze_id
        injections.brazeService.getBrazeID { brazeId ->
            if (!brazeId.isNullOrEmpty()){
                p["braze_id"] = brazeId
            }
            // The block is called whether or not a Braze ID came back, so the event still reaches
            // Segment, but only from inside the getBrazeID callback.
            block(p)
        }
    }

    // APP LIFECYCLE

    fun onAppDownload(dateString: String) {
        // The date string is forwarded unchanged. No parsing or formatting happens here.
        val properties = HashMap<String, Any?>()
        properties["Date"] = dateString
        track("App Download", properties)
    }

    /**
     * Sends App Open with the Adjust attribution fields, or defers it. For example, a call at
     * start-up with no attribution sets the pending flag and returns. When
     * onAdjustAttributionChanged later stores the attribution, it calls this method again, which
     * clears the flag and sends the event.
     */
    fun onAppOpened() {
        val attribution = adjustAttribution
        // The flag is cleared whenever attribution exists. Later attribution changes therefore do
        // not send App Open again unless onAppOpened is called with no attribution first.
        sendAnalyticsAppOpenEvent = attribution == null
        if (attribution == null) return

        val properties = HashMap<String, Any?>()
        properties["Adjust trackerToken"] = attribution.trackerToken
        properties["Adjust trackerName"] = attribution.trackerName
        properties["Adjust network"] = attribution.network
        properties["Adjust campaign"] = attribution.campaign
        properties["Adjust adgroup"] = attribution.adgroup
        properties["Adjust creative"] = attribution.creative
        track("App Open", properties)
    }

    fun onAppUpdate(context: Context, resultCode: Int) {
        // Only Activity.RESULT_OK logs Update_ok, with no parameters. Any other code, including
        // RESULT_CANCELED, logs Update_not_ok with the raw result code in the bundle.
        if (resultCode == Activity.RESULT_OK) {
            FirebaseAnalytics.getInstance(context).logEvent("Update_ok", null)
        } else {
            val bundle = Bundle()
            bundle.putInt("result_code", resultCode)
            FirebaseAnalytics.getInstance(context).logEvent("Update_not_ok", bundle)
        }
    }

    // VIEW LIFECYCLE

    fun onScreenOpened(activity: Activity) {
        // The Google Analytics screen name comes from the activity class. For example, an
        // anonymous subclass named com.example.ui.HomeActivity$1 has an empty simple name, so the
        // text after the last dot, "HomeActivity$1", is used instead.
        val className = activity::class.java.simpleName.run {
            if (isEmpty()) { // anonymous classes have no simple name, use the last segment of the full name
                val fullClassName = activity::class.java.name
                val lastDotIndex = fullClassName.lastIndexOf('.')
                if (lastDotIndex == -1) fullClassName else fullClassName.substring(lastDotIndex + 1)
            } else this
        }
        // The screen name is set on the shared tracker before the hit is sent, because the screen
        // view hit takes its screen from the tracker's current state.
        App.instance.gaTracker.setScreenName(className)
        App.instance.gaTracker.send(HitBuilders.ScreenViewBuilder().build())
    }

    fun onScreenResumed() {
        // This only forwards the resume to Adjust's session handling. No Segment or Firebase event
        // is sent.
        Adjust.onResume()
    }

    // GLOBAL APP ACTION

    fun onUserLogout(context: Context) {

        // Clears Segment's stored user identity and traits, so later events start anonymous until
        // identifyUserOnSegment runs again.
        injections.segmentAnalytics.reset()
    }

    /**
     * Spreads a new user identity to Braze, Crashlytics and Segment. The Segment part reads userId
     * and traits from PropertiesService, not from the userId argument, so that service must
     * already hold the new values.
     */
    fun onUserIdUpdated(context: Context, userId: String, email: String? = null) {

        // The email is set on whichever Braze user is current at this moment, before
        // identifyOnBraze below may switch to another user.
        Braze.getInstance(context).currentUser?.setEmail(email)

        // firebase
        FirebaseCrashlytics.getInstance().setUserId(userId)

        // segment
        identifyUserOnSegment(injections.propertiesService, injections.segmentAnalytics, injections.pricesService)

        // braze
        identifyOnBraze(email, context, userId)
    }

    /**
     * An empty email counts as missing, so changeUser then receives the user id. Which branch runs
     * decides the Braze user key, email or id, that later events attach to.
     */
    private fun identifyOnBraze(email: String?, context: Context, userId: String) {
        // identify the user on braze by his email address when known, otherwise by his user id

        if (!email.isNullOrEmpty()) Braze.getInstance(context).changeUser(email)
        else {
            Braze.getInstance(context).changeUser(userId)
        }
    }

    // HOME ACTIVITY

    fun onNavigationMenuClick(clickedElement: String) {
        // The clicked element is sent as given under "Category". No mapping or validation is done
        // here.
        val properties = HashMap<String, Any?>()
        properties["Category"] = clickedElement
        track("View Menu Item", properties)
    }

    // ENTRY/AUTHENTICATION ACTIVITY

    fun onHomeScreenOpened(context: Context) {
        // Adjust event tokens live in string resources and are looked up on each call, then sent
        // through trackAdjustEvent with the cart id.
        val adjustToken = context.getString(R.string.adjust_event_token_home_opened)
        trackAdjustEvent(adjustToken)

        // The Segment side of this is a screen call, not a track event.
        screen("Home")
    }

    fun onHomeTabOpened(isFirstTime: Boolean, hasImageContentCard : Boolean) {
        // A read-only mapOf is fine here because addIdToProperties copies it. The card id list is
        // sent as its toString text, not as an array.
        track("Home Viewed", mapOf(
            "isFirstTime" to isFirstTime,
            "Tile Size" to RemoteConfigService.fixedHomeCatalogTilesSize,
            "Has Image content card" to hasImageContentCard,
            "card ids" to injections.propertiesService.contentCardIds.toString(),
            "catalogABTest" to RemoteConfigService.catalogABTest))
    }

    fun onSignInScreenOpened() {
        track("Signin viewed")
    }

    fun onSignUpScreenOpened() {
        track("Signup viewed")
    }

    // CATALOG ACTIVITY

    fun onRelatedProductSwitch(trackingConfig: TrackingProductConfig, newVariantSku: String) {
        // A null categoryName becomes an empty string. sku is the variant being left and
        // newVariantSku is the one the user switched to.
        track("product_variant_selected", mapOf(
            "Product Category" to (trackingConfig.categoryName ?: ""),
            "previous_variant" to trackingConfig.sku,
            "selected_variant" to newVariantSku))
    }

    fun onProductSelected(trackingConfig: TrackingProductConfig) {
        // Starts from the three shared product keys and adds the smart product remote-config flag.
        val properties = createProductTrackingEventProperties(trackingConfig)
        properties["isSmartProductEnabled"] = RemoteConfigService.isSmartProductEnabled
        track("Select Product", properties)
    }

    fun onCategoryScreenOpened(catalogConfig: CatalogContentConfig, contentCard: TextAnnouncementCard?) {
        // When the config has no tracking code, nothing happens at all, including the content-card
        // flag updates below.
        if (catalogConfig.trackingCode.isNullOrEmpty().not()) {
            // These values persist in PropertiesService. View Product, View Picker, Add to Cart,
            // Creator viewed and Complete Purchase read them back later.
            injections.propertiesService.hasTextContentCard = contentCard != null
            // The card id is added before the event is built, so the card ids text below already
            // includes this card.
            injections.propertiesService.addContentCardId(contentCard?.id)

            val propertyName = "Product Category"
            val propertyValue = catalogConfig.trackingCode ?: ""
            track("View Category", mapOf(propertyName to propertyValue,
                "TilesSize" to RemoteConfigService.fixedHomeCatalogTilesSize,
                "Has Text Content card" to (contentCard != null),
                "Has Image content card" to injections.propertiesService.hasImageContentCard,
                "card ids" to injections.propertiesService.contentCardIds.toString(),
                "catalogABTest" to RemoteConfigService.catalogABTest))
        }
    }

    // PRODUCT ACTIVITY

    fun onProductScreenOpened(productConfigPair: ProductConfigPair) {
        val trackingConfig = productConfigPair.trackingConfig
        // This single variant catalog id feeds both the Adjust item_ids parameter and the Facebook
        // content id.
        val variantProductCatalogId = productConfigPair.variantConfig.trackingFacebookCatalogId

        val adjustToken = App.instance.getString(R.string.adjust_event_token_product_opened)
        // The Criteo view data is injected inside the build lambda, so it lands in the same Adjust
        // event before trackEvent sends it.
        trackAdjustEvent(adjustToken) {
            it.addPartnerParameter("item_ids", variantProductCatalogId)

            AdjustCriteo.injectViewProductIntoEvent(it, variantProductCatalogId)
        }

        // Adds the remote-config flags and the content-card state recorded by
        // onCategoryScreenOpened to the base product keys.
        val properties = createProductTrackingEventProperties(trackingConfig)
        properties["TilesSize"] = RemoteConfigService.fixedHomeCatalogTilesSize
        properties["Has Text Content card"] = injections.propertiesService.hasTextContentCard
        properties["Has Image content card"] = injections.propertiesService.hasImageContentCard
        properties["card ids"] = injections.propertiesService.contentCardIds.toString()
        properties["catalogABTest"] = RemoteConfigService.catalogABTest
        properties["isSmartProductEnabled"] = RemoteConfigService.isSmartProductEnabled
        track("View Product", properties)

        // getPrice may return null. The Facebook event then reports a value of 0.0.
        val price = injections.pricesService.getPrice(productConfigPair.productConfig)
        val fbBundle = Bundle()
        fbBundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product")
        fbBundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, variantProductCatalogId)
        fbBundle.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, injections.pricesService.currency)
        // A failure in the Facebook logger goes to errorTracker and does not stop the method. The
        // Adjust and Segment events have already been sent by this point.
        try {
            App.instance.facebookLogger.logEvent(
                AppEventsConstants.EVENT_NAME_VIEWED_CONTENT,
                price ?: 0.0, fbBundle
            )
        } catch (e: Exception) {
            injections.errorTracker.logError(e)
        }
    }

    fun onProductPromoSelect(promo: Promo?) {
        val properties = HashMap<String, Any?>()
        // A null promo or a null coupon code gives an empty Pack. The category is always "Prints",
        // whatever the promo.
        properties["Pack"] = promo?.couponCode ?: ""
        properties["Product Category"] = "Prints"
        track("Choose_Upsell", properties)
    }

    // CREATOR ACTIVITY

    fun onProductSortSelect(sortType: ImagesSortType) {
        // This when is exhaustive over ImagesSortType, so adding a sort type breaks compilation
        // until it gets a label here.
        val sortName = when(sortType) {
            ImagesSortType.CHRONOLOGY -> "Chronological"
            ImagesSortType.MANUALLY -> "Manual"
        }
        val properties = HashMap<String, Any?>()
        properties["Type"] = sortName
        track("Image order selected", properties)
    }

    fun onCreatorSaveProductClick(trackingConfig: TrackingProductConfig) {
        // The creator events here and below send only the three base product keys under different
        // event names.
        track("SaveButtonCreatorUsed", createProductTrackingEventProperties(trackingConfig))
    }

    fun onCreatorListTabClick(trackingConfig: TrackingProductConfig) {
        track("create view selected", createProductTrackingEventProperties(trackingConfig))
    }

    fun onCreatorGlobalTabClick(trackingConfig: TrackingProductConfig) {
        track("global view selected", createProductTrackingEventProperties(trackingConfig))
    }

    /**
     * Call this when the auto fill is used
     */
    fun onCreatorAutoCompositionClick(trackingConfig: TrackingProductConfig) {
        track("auto fill used", createProductTrackingEventProperties(trackingConfig))
    }

    /**
     * Call this when the user enters the source chooser
     */
    fun onGalleryScreenOpened() {
        // Only an Adjust event is sent, with no Segment counterpart.
        val adjustToken = App.instance.getString(R.string.adjust_event_token_gallery_opened)
        trackAdjustEvent(adjustToken)
    }

    fun onGallerySourceOpened(source: GalleryPictureSource, trackingConfig: TrackingProductConfig) {
        // The label comes from getPickerType, so the Segment values match those sent by
        // onSelectByDay and onSelectionCompleted.
        val pickerType = getPickerType(source)
        val properties = createProductTrackingEventProperties(trackingConfig)
        properties["Picker Type"] = pickerType
        properties["isSmartAlbumsEnabled"] = RemoteConfigService.isSmartAlbumsEnabled
        properties["isEasyPickerEnabled"] = RemoteConfigService.isEasyPickerEnabled
        properties["pickerDateFilterPosition"] = RemoteConfigService.pickerDateFilterPosition
        // The content-card values are those last recorded by onCategoryScreenOpened, not anything
        // specific to the picker.
        properties["Has Text Content card"] = injections.propertiesService.hasTextContentCard
        properties["Has Image content card"] = injections.propertiesService.hasImageContentCard
        properties["card ids"] = injections.propertiesService.contentCardIds.toString()
        properties["catalogABTest"] = RemoteConfigService.catalogABTest
        properties["isSmartProductEnabled"] = RemoteConfigService.isSmartProductEnabled
        track("View Picker", properties)
    }

    fun onSelectByDay(source: GalleryPictureSource) {
        val pickerType = getPickerType(source)
        val properties = HashMap<String, Any?>()
        properties["Picker Type"] = pickerType
        track("Select by day", properties)
    }

    /**
     * Maps each gallery source to the label sent to Segment. The when is exhaustive, so a new
     * source breaks compilation until it gets a label.
     */
    private fun getPickerType(source: GalleryPictureSource) = when(source) {
        GalleryPictureSource.PHONE -> "Native"
        GalleryPictureSource.FACEBOOK -> "Facebook"
        GalleryPictureSource.INSTAGRAM -> "Instagram"
        GalleryPictureSource.GOOGLE_PHOTOS -> "Google Photos Albums"
        GalleryPictureSource.DROPBOX -> "Dropbox"
    }

    /**
     * Call this when user click the select button
     * can be called just after clicking on the selection button or confirming a deselection dialog (upon replacing a photo)
     */
    fun onSelectionCompleted(trackingConfig: TrackingProductConfig, selectCount: Int, sourceSet: Set<GalleryPictureSource>) {
        // The set removes duplicate labels. For example, sources {PHONE, DROPBOX} give {"Native",
        // "Dropbox"}, and an empty source set sends an empty collection.
        val pickers = HashSet<String>()
        sourceSet.forEach {
            pickers.add(getPickerType(it))
        }
        val properties = createProductTrackingEventProperties(trackingConfig)
        properties["Number of picture selected"] = selectCount
        properties["Picker method"] = pickers
        track("Selection completed", properties)
    }

    fun onProductUpdate(productCode: String) {
        // Only a Google Analytics cart/modify hit is sent, labelled with the product code.
        App.instance.gaTracker.send(HitBuilders.EventBuilder()
            .setCategory("cart").setAction("modify").setLabel(productCode).build())
    }

    fun onClearBookPages() {
        track("Empty book clicked")
    }

    fun onRemoveAllProducts() {
        track("Empty Cart")
    }

    /**
     * Each call sends a Google Analytics add or remove hit and a Segment event. Adding also
     * attaches remote-config and content-card properties and logs a Facebook added-to-cart event
     * valued at productPrice.
     */
    fun onCartProductsUpdated(trackingConfig: TrackingProductConfig, trackingProduct: TrackingProduct, productPrice: Double, adding: Boolean) {
        App.instance.gaTracker.send(
            HitBuilders.EventBuilder()
            .setCategory("cart").setAction(if (adding) "add" else "remove")
            .setLabel(trackingProduct.variantSku)
            .build()
        )
        val properties = createProductTrackingEventProperties(trackingConfig)
        if (adding) {
            properties["isSmartCropActive"] = RemoteConfigService.isSmartCropActive
            properties["TilesSize"] = RemoteConfigService.fixedHomeCatalogTilesSize
            properties["isSmartAlbumsEnabled"] = RemoteConfigService.isSmartAlbumsEnabled
            properties["isLayout1PageEnabled"] = RemoteConfigService.isLayout1PageEnabled
            properties["isEasyPickerEnabled"] = RemoteConfigService.isEasyPickerEnabled
            properties["pickerDateFilterPosition"] = RemoteConfigService.pickerDateFilterPosition
            properties["Has Text Content card"] = injections.propertiesService.hasTextContentCard
            properties["Has Image content card"] = injections.propertiesService.hasImageContentCard
            properties["card ids"] = injections.propertiesService.contentCardIds.toString()
            properties["catalogABTest"] = RemoteConfigService.catalogABTest
            properties["isSmartProductEnabled"] = RemoteConfigService.isSmartProductEnabled
        }
        // A removal sends "Remove to Cart" with only the three base product keys.
        track(if (adding) "Add to Cart" else "Remove to Cart", properties)

        if (adding) {
            val fbBundle = Bundle()
            fbBundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product")
            // The content id here is the tracking config's facebookCatalogId.
            // onProductScreenOpened uses the variant config's id instead.
            fbBundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, trackingConfig.facebookCatalogId)
            fbBundle.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, injections.pricesService.currency)
            // As on the product screen, a Facebook logger exception is reported to errorTracker
            // and does not reach the caller.
            try {
                App.instance.facebookLogger.logEvent(
                    AppEventsConstants.EVENT_NAME_ADDED_TO_CART,
                    productPrice, fbBundle
                )
            } catch (e: Exception) {
                injections.errorTracker.logError(e)
            }
        }
    }

    // CART ACTIVITY

    fun onCartCheckout() {
        val properties = HashMap<String, Any?>()
        // The only property is the navbar cart remote-config flag.
        properties["isNavbarCartActive"] = RemoteConfigService.isNavbarCartActive
        track("Confirm Cart", properties)
    }

    fun onCartScreenOpened(productBunches: List<ProductBunch>) {
        // This covers only bunches that have both a config and a variant config, as a comma-joined
        // string.
        val productIds: String = getProductsFacebookCatalogIds(productBunches)
        // Bunches without a config or a price are skipped here, so the Criteo list and the
        // item_ids string may cover different bunches.
        val criteoProducts = createCriteoProducts(productBunches)

        val adjustToken = App.instance.getString(R.string.adjust_event_token_cart_opened)
        // Both the item_ids parameter and the Criteo cart data go into the same Adjust event.
        trackAdjustEvent(adjustToken) {
            it.addPartnerParameter("item_ids", productIds)

            AdjustCriteo.injectCartIntoEvent(it, criteoProducts)
        }

        val properties = HashMap<String, Any?>()
        properties["isNavbarCartActive"] = RemoteConfigService.isNavbarCartActive
        screen("Cart", properties)
    }

    fun onAddProductClick(isCartFull: Boolean = false) {

        val properties = HashMap<String, Any?>()
        // With the default of false, the status is reported as "Empty Cart".
        properties["Cart Status"] = if(isCartFull) "Full Cart" else "Empty Cart"
        track("Add Product", properties)
    }

    fun onMainNavigationBarClick(block: String) {
        // No event is sent at all when the navbar cart remote-config flag is off.
        if (RemoteConfigService.isNavbarCartActive.not()) return

        // Any block name other than the three known tabs, including an empty one, is reported as
        // "Home".
        val name = when(block) {
            "projectsTab" -> "Draft"
            "cartTab" -> "Cart"
            "profileTab" -> "Profil"
            else -> "Home"
        }
        val properties = HashMap<String, Any?>()
        properties["isNavbarClickDirection"] = name
        screen("Navbar click direction", properties)
    }


    /**
     * Joins the trackingFacebookCatalogId of every bunch that has both a config and a variant
     * config. For example, ids 111 and 222 build "111,222,", and the trailing comma is cut to give
     * "111,222". A list with no usable bunch gives an empty string.
     */
    private fun getProductsFacebookCatalogIds(productBunches: List<ProductBunch>): String {
        val sb = StringBuilder()
        for (productBunch in productBunches) {
            val productConfig = productBunch.config ?: continue
            val variantConfig = productConfig.variantConfig ?: continue
            sb.append(variantConfig.trackingFacebookCatalogId)
            sb.append(',')
        }
        // The guard keeps setLength from receiving -1 when no id was appended.
        if (sb.isNotEmpty()) {
            sb.setLength(sb.length - 1)
        }
        return sb.toString()
    }

    // PRODUCT EDIT ACTIVITY

    @JvmStatic
    fun onProductEditScreenOpened(trackingConfig: TrackingProductConfig) {
        // This is sent as a Segment screen, not a track event. @JvmStatic lets Java callers invoke
        // it without going through INSTANCE.
        val properties = createProductTrackingEventProperties(trackingConfig)
        properties["isSmartCropActive"] = RemoteConfigService.isSmartCropActive
        properties["isSmartAlbumsEnabled"] = RemoteConfigService.isSmartAlbumsEnabled
        properties["isLayout1PageEnabled"] = RemoteConfigService.isLayout1PageEnabled
        properties["isEasyPickerEnabled"] = RemoteConfigService.isEasyPickerEnabled
        properties["pickerDateFilterPosition"] = RemoteConfigService.pickerDateFilterPosition
        properties["Has Text Content card"] = injections.propertiesService.hasTextContentCard
        properties["Has Image content card"] = injections.propertiesService.hasImageContentCard
        properties["card ids"] = injections.propertiesService.contentCardIds.toString()
        properties["catalogABTest"] = RemoteConfigService.catalogABTest
        properties["isSmartProductEnabled"] = RemoteConfigService.isSmartProductEnabled
        screen("Creator viewed", properties)
    }

    // WALKTHROUGH ACTIVITY

    fun onWalkthroughCompleted(skipped: Boolean) {
        val properties = HashMap<String, Any?>()
        // Sends the text "Yes" or "No" rather than a Boolean.
        properties["Skipped"] = if (skipped) "Yes" else "No"
        track("Complete Walkthrough", properties)
    }

    // CONTACT US ACTIVITY

    fun onContactUsScreenOpened() {
        screen("Contact")
    }

    // THANKS ACTIVITY

    fun onThanksScreenOpened() {
        screen("Thankyou")
    }

    // REFERRAL PROGRAM ACTIVITY

    fun onShareReferralCode(method: String?) {
        val properties = HashMap<String, Any?>()
        // A null share method is sent as an empty string.
        properties["Method"] = method ?: ""
        track("Share", properties)
    }

    // LOGIN ACTIVITY

    fun onLoginScreenOpened() {
        // Only Adjust is told about the login screen.
        val adjustToken = App.instance.getString(R.string.adjust_event_token_login_opened)
        trackAdjustEvent(adjustToken)
    }

    fun onCreateAccount() {
        val adjustToken = App.instance.getString(R.string.adjust_event_token_create_account)
        trackAdjustEvent(adjustToken)
    }

    fun onLogOut() {
        // This sends the Logout event but leaves the Segment identity in place. Only onUserLogout
        // calls reset.
        track("Logout")
    }

    // PHOTOS CROP VALIDATION DIALOG

    @JvmStatic
    fun onPhotosCropValidation(trackingConfig: TrackingProductConfig, accepted: Boolean) {
        // @JvmStatic makes this callable from Java without INSTANCE. Accepted is sent as a
        // Boolean.
        val properties = createProductTrackingEventProperties(trackingConfig)
        properties["Accepted"] = accepted
        track("Check crop popup", properties)
    }

    // WARMZONE

    fun onWarmZoneScrolled(warmZone: WarmZone) {
        val properties = HashMap<String, Any?>()
        // A WarmZone without a name is reported with an empty type.
        properties["WarmZone Type"] = warmZone.name ?: ""
        screen("WarmZone Scrolled", properties)
    }

    fun onWarmZoneClick(warmZone: WarmZone) {
        val properties = HashMap<String, Any?>()
        // Each null WarmZone field becomes an empty string, so all three keys are always present.
        properties["Warmzone deeplink"] = warmZone.deepLinkUri ?: ""
        properties["Warmzone id"] = warmZone.id ?: ""
        properties["Warmzone type"] = warmZone.name ?: ""
        track("Warmzone clicked", properties)
    }

    // PRODUCT EDIT ACTION

    /**
     * Call this when user change the selected format option
     */
    fun onOptionSelected(trackingConfig: TrackingProductConfig, coverType: String?, coverFrame: Boolean) {
        val properties = createProductTrackingEventProperties(trackingConfig)
        // Format option repeats the variant sku already known to the tracking config.
        properties["Format option"] = trackingConfig.sku
        // This uses Kotlin's nullable String.equals, so a null cover type gives false. The match
        // is case-sensitive, so "Matte" is also false.
        properties["Mat"] = coverType.equals("matte")
        properties["Borders"] = coverFrame
        track("Option selected", properties)
    }

    // EDIT SCREEN

    fun onUpsellViewed(trackingConfig: TrackingProductConfig, fromCart: Boolean = false) {
        // Passing null for the choice means the "Upsell chosen" key is absent from this event.
        val properties = createUpsellEventProperties(trackingConfig, null)
        properties["Screen"] = if (fromCart) "cart" else "creator"
        track("Upsell viewed", properties)
    }

    fun onUpsellSelected(trackingConfig: TrackingProductConfig, layoutsConfig: String, currentLayoutConfig: String?) {
        // When getUpsellChoiceCode returns null, nothing is sent. The added and removed variants
        // below follow the same rule.
        val upsellChoice = AnalyticsHelper.getUpsellChoiceCode(trackingConfig.type, layoutsConfig, currentLayoutConfig) ?: return
        track("Upsell selected", createUpsellEventProperties(trackingConfig, upsellChoice))
    }

    fun onUpsellAdded(trackingConfig: TrackingProductConfig, layoutsConfig: String, currentLayoutConfig: String?, fromCart: Boolean = false) {
        val upsellChoice = AnalyticsHelper.getUpsellChoiceCode(trackingConfig.type, layoutsConfig, currentLayoutConfig) ?: return
        val properties = createUpsellEventProperties(trackingConfig, upsellChoice)
        properties["Screen"] = if (fromCart) "cart" else "creator"
        // Carries the remote-config flag for the cancel-upsell wording alongside the screen.
        properties["ABtestWordingUpsell"] = RemoteConfigService.isCancelUpsellNewWording
        track("Upsell added", properties)
    }

    fun onUpsellRemoved(trackingConfig: TrackingProductConfig, layoutsConfig: String, currentLayoutConfig: String?, fromCart: Boolean = false) {
        val upsellChoice = AnalyticsHelper.getUpsellChoiceCode(trackingConfig.type, layoutsConfig, currentLayoutConfig) ?: return
        val properties = createUpsellEventProperties(trackingConfig, upsellChoice)
        properties["Screen"] = if (fromCart) "cart" else "creator"
        track("Upsell removed", properties)
    }

    /**
     * Adds "Upsell chosen" only for a non-empty choice. A null or empty code leaves just the three
     * base product keys.
     */
    private fun createUpsellEventProperties(trackingConfig: TrackingProductConfig, upsellChoice: String?): HashMap<String, Any?> {
        val map = createProductTrackingEventProperties(trackingConfig)
        if (!upsellChoice.isNullOrEmpty()) map["Upsell chosen"] = upsellChoice
        return map
    }

    // AUTHORIZATION FRAGMENT

    fun onAuthorizationValidate(isLogin: Boolean, success: Boolean) {
        val properties = HashMap<String, Any?>()
        properties["Success"] = success
        // One method covers both flows. isLogin picks the event name and success is sent as a
        // Boolean.
        track(if (isLogin) "Signin clicked on login" else "Signup clicked on create account", properties)
    }

    fun onAuthorizationConfirmShown(isLogin: Boolean) {
        track(if (isLogin) "Signin check your email viewed" else "Signup check your email viewed")
    }

    fun onAuthorizationConfirmByEmail(isLogin: Boolean, clientName: String?) {
        val properties = HashMap<String, Any?>()
        // A null email client name is sent as an empty string.
        properties["Email client"] = clientName ?: ""
        track(if (isLogin) "Signin clicked on client email" else "Signup clicked on client email", properties)
    }

    fun onAuthorizationComplete(context: Context, isLogin: Boolean) {
        val facebookId = injections.propertiesService.authorizedWithFacebookId
        val googleId = injections.propertiesService.authorizedWithGooglePlusId
        val huaweiId = injections.propertiesService.authorizedWithHuaweiId

        // The first non-empty social id wins, in the order Facebook, Google, Huawei, with Email
        // when none is set. For example, if both the Google and Huawei ids are set, the result is
        // ("Google", "GooglePlus").
        val (socialType, method) = when {
            !facebookId.isNullOrEmpty() -> Pair("FB", "Facebook")
            !googleId.isNullOrEmpty() -> Pair("Google", "GooglePlus")
            !huaweiId.isNullOrEmpty() -> Pair("Huawei", "Huawei")
            else -> Pair("Email", "Email")
        }

        val properties = HashMap<String, Any?>()
        properties["Type"] = socialType
        // Two Segment events follow. The first carries the short Type label and the second,
        // "Complete Login", carries the Method label.
        track(if (isLogin) "Logged in" else "Account created", properties)

        val properties2 = HashMap<String, Any?>()
        properties2["Method"] = method
        track("Complete Login", properties2)

        // The alias label is always alias_email, with the literal "Unknown" when no email is
        // stored. Nothing happens if Braze has no current user.
        Braze.getInstance(context).currentUser?.addAlias(injections.propertiesService.email ?: "Unknown", "alias_email")
    }

    /**
     * Hook from DeviceEventTracker. Re-identifying resends the traits, so Segment gets the
     * currency and symbol that PricesService holds now.
     */
    override fun onCurrencyChanged() {
        identifyUserOnSegment(injections.propertiesService, injections.segmentAnalytics, injections.pricesService)
    }

    // UPLOAD SERVICE

    @JvmStatic
    fun onUploadResume(orderUniqueId: String, progress: Int) {
        // The event carries no properties. The order id and progress are used only in the Google
        // Analytics hit below.
        val properties = HashMap<String, Any?>()
        track("upload started", properties)

        try {
            // The label is "new" only when progress is exactly 0, and "resumed" for any other
            // value. The value is the order id's hashCode as a Long, which can be negative.
            // Failures are logged, not rethrown.
            App.instance.gaTracker.send(HitBuilders.EventBuilder()
                .setCategory("upload").setAction("start")
                .setLabel(if (progress == 0) "new" else "resumed")
                .setValue(orderUniqueId.hashCode().toLong()).build(),
            )
        } catch (e: Exception) {
            Logger.error(LOG_TAG, "Failed to track upload resume event", e)
        }
    }

    @JvmStatic
    fun onUploadComplete(orderUniqueId: String, cancelled: Boolean, nbPhotos: Int) {
        val properties = HashMap<String, Any?>()
        properties["nb_photos"] = nbPhotos
        // A cancelled upload sends no Segment event, only the Google Analytics "end" hit labelled
        // cancelled.
        if (!cancelled) {
            track("upload completed", properties)
        }

        App.instance.gaTracker.send(HitBuilders.EventBuilder().setCategory("upload")
            .setAction("end")
            .setLabel(if (cancelled) "cancelled" else "finished")
            .setValue(orderUniqueId.hashCode().toLong()).build(),
        )
    }

    // EDIT ADDRESS ACTIVITY

    fun onAddressesScreenOpened() {
        // Each of these address screens sends either a Segment screen or an Adjust event, never
        // both.
        screen("Recipients")
    }

    fun onEditAddressScreenOpened() {
        val adjustToken = App.instance.getString(R.string.adjust_event_token_edit_address_opened)
        trackAdjustEvent(adjustToken)
    }

    fun onAddAddressScreenOpened() {
        screen("Add Recipient")
    }

    // PAYMENT ACTIVITY

    fun onPaymentScreenOpened(selectPaymentStep: Boolean, products: List<Product>?) {
        // The Adjust and Google Analytics summary tracking happens only when this is not the
        // payment-selection step. The Segment event below is sent in both cases.
        if (!selectPaymentStep) {
            val adjustToken = App.instance.getString(R.string.adjust_event_token_summary_opened)
            trackAdjustEvent(adjustToken)

            // google analytics tracking
            App.instance.gaTracker.setScreenName("SummaryActivity")
            App.instance.gaTracker.send(HitBuilders.ScreenViewBuilder().build())
        }
        val properties = HashMap<String, Any?>()
        val productCodes = ArrayList<String?>()
        // A null product list gives an empty code list and a count of 0. Products with a null sku
        // stay in the list as null entries.
        products?.forEach { productCodes.add(it.variantSku) }
        properties["Product(s) in Summary"] = productCodes
        properties["Number of products"] = productCodes.size

        // The three summary-UI remote-config flags are also attached to Product Purchase and
        // Complete Purchase.
        properties["isNewSummaryPaymentUI"] = RemoteConfigService.isNewSummaryPaymentUI
        properties["isNewSummaryProductsUI"] = RemoteConfigService.isNewSummaryProductsUI
        properties["isNewSummaryShippingUI"] = RemoteConfigService.isNewSummaryShippingUI

        track("View Summary", properties)
    }

    // PAYMENT FRAGMENT

    fun onPaymentSelect(methodName: String) {
        val properties = HashMap<String, Any?>()
        properties["payment_method"] = methodName
        // Selection and submission are Segment screen calls, not track events, and both carry the
        // method name as given.
        screen("Payment selected", properties)
    }

    fun onPaymentMethodSubmitted(methodName: String) {
        val properties = HashMap<String, Any?>()
        properties["payment_method"] = methodName
        screen("Payment method submitted", properties)
    }

    // SELECT PAYMENT ACTIVITY (FOR SAVED CARDS SELECTION)

    fun onSelectPaymentScreenOpened() {
        // google analytics tracking
        App.instance.gaTracker.setScreenName("PaymentActivity")
        // The Google Analytics screen name is set before the screen view hit is sent, as in the
        // summary path.
        App.instance.gaTracker.send(HitBuilders.ScreenViewBuilder().build())

        val adjustToken = App.instance.getString(R.string.adjust_event_token_select_payment)
        trackAdjustEvent(adjustToken)
    }

    // UPLOAD ACTIVITY

    fun onUploadScreenOpened() {
        // One screen opening fans out to Segment, Adjust and Google Analytics, each independently.
        screen("Upload")

        val adjustToken = App.instance.getString(R.string.adjust_event_token_upload_opened)
        trackAdjustEvent(adjustToken)

        App.instance.gaTracker.setScreenName("UploadActivity")
        App.instance.gaTracker.send(HitBuilders.ScreenViewBuilder().build())
    }

    // PROJECTS ACTIVITY

    fun onProjectsScreenOpened(nbDrafts: Int) {
        val properties = HashMap<String, Any?>()
        // The draft count is sent as given.
        properties["Number of drafts"] = nbDrafts
        screen("Projects viewed", properties)
    }

    fun onConfirmProjectSave(trackingConfig: TrackingProductConfig, fromCrossButton: Boolean) {
        val properties = createProductTrackingEventProperties(trackingConfig)
        // "editor_back" when the save came from the cross button, otherwise "cart".
        properties["Source"] = if (fromCrossButton) "editor_back" else "cart"
        track("Save to drafts", properties)
    }

    fun onProjectSaved(trackingConfig: TrackingProductConfig, autoSave: Boolean) {
        val properties = createProductTrackingEventProperties(trackingConfig)
        // Autosave tells automatic saves apart from ones the user confirmed.
        properties["Autosave"] = autoSave

        track("Project saved", properties)
    }

    fun onProjectEdited(trackingConfig: TrackingProductConfig) {
        track("Project edited", createProductTrackingEventProperties(trackingConfig))
    }

    fun onRemoveProjectProduct(trackingConfig: TrackingProductConfig, trackingProduct: TrackingProduct) {
        track("Project deleted", createProductTrackingEventProperties(trackingConfig))
    }

    fun onProductMovedToProject(trackingConfig: TrackingProductConfig, trackingProduct: TrackingProduct) {
        val properties = createProductTrackingEventProperties(trackingConfig)
        // The project id is the TrackingProduct's uniqueId.
        properties["Project ID"] = trackingProduct.uniqueId
        track("Moved to projects", properties)
    }

    // PROJECTS DETAIL ACTIVITY

    fun onFlyerOpen(trackingConfig: TrackingProductConfig) {
        track("Lovely message viewed", createProductTrackingEventProperties(trackingConfig))
    }

    fun onFlyerEdit(trackingConfig: TrackingProductConfig) {
        track("Lovely message edited", createProductTrackingEventProperties(trackingConfig))
    }

    fun onFlyerSave(trackingConfig: TrackingProductConfig, flyerTitle: String?, flyerText: String?) {
        val properties = createProductTrackingEventProperties(trackingConfig)
        // The Empty key is added only when both title and text are null or empty. Otherwise the
        // key is absent rather than false.
        if(flyerTitle.isNullOrEmpty() && flyerText.isNullOrEmpty()) {
            properties["Empty"] = true
        }
        track("Lovely message validated", properties)
    }

    fun onFlyerDeleted(trackingConfig: TrackingProductConfig) {
        track("Lovely message deleted", createProductTrackingEventProperties(trackingConfig))
    }

    // SUMMARY ACTIVITY

    fun onOrderPurchaseCompleted(transactionId: String, isFirstPurchase: Boolean, orderUniqueId: String, shippingCost: Double, price: Double,
                                 currencyCode: String, paymentMethod: String?, promotionCode: String?, cart: CheckoutCart?,
                                 shippingAddress: ShippingAddress?) {
        // The order is: a Google Analytics hit, Adjust revenue events, the Segment purchase event,
        // and, only with a cart, Product Purchase, Complete Purchase, Braze purchases and a
        // Facebook purchase. "Free" replaces the payment method only when price is exactly 0.0.
        val cleanedPaymentMethod: String? = if (price == 0.0) "Free" else paymentMethod

        // google analytics tracking
        App.instance.gaTracker.send(
            HitBuilders.EventBuilder()
                .setCategory("order").setAction("completed")
                .setLabel("payed")
                .setValue(orderUniqueId.hashCode().toLong())
                .build()
        )

        // ADJUST
        sendAdjustProductsPurchaseEvents(transactionId, isFirstPurchase, orderUniqueId, price, currencyCode, cart)

        // SEGMENT

        val formattedPrice = AnalyticsHelper.formatPrice(price)

        // default event
        val eventName = if (isFirstPurchase) "First Purchase" else "Purchase Payment Made"
        // First-time buyers get "First Purchase" instead of "Purchase Payment Made". This default
        // event is sent even when cart is null.
        val properties = HashMap<String, Any?>()
        // A promotion code is uppercased with Locale.ROOT, and a null code becomes an empty
        // string. Complete Purchase below uses the same rule.
        properties["coupon"] = promotionCode?.uppercase(Locale.ROOT) ?: ""
        properties["revenue"] = formattedPrice
        properties["currency"] = currencyCode
        properties["order_id"] = orderUniqueId
        properties["shipping"] = AnalyticsHelper.formatPrice(shippingCost)
        track(eventName, properties)

        // Without a cart, only the Google Analytics hit, the Adjust revenue event and the default
        // Segment event are sent.
        if (cart == null) return

        // dedicated product purchase event, for the bunch view product if any, otherwise the first product
        val mainProduct = cart.products.firstOrNull { ProductHelper.isBunchViewProduct(it.variantSku) } ?: cart.products.first()
        // mainProduct is the first bunch-view product, or else the first product line. An empty
        // product list makes first() throw NoSuchElementException before anything below is sent.
        sendProductPurchaseEvent(mainProduct, price)

        val productCodes = ArrayList<String?>()
        cart.products.forEach { productCodes.add(it.variantSku) }

        val properties2 = HashMap<String, Any?>()
        properties2["OrderID"] = orderUniqueId
        properties2["Coupon Code"] = promotionCode?.uppercase(Locale.ROOT) ?: ""
        properties2["Payment Method"] = cleanedPaymentMethod ?: ""
        properties2["Purchase Amount"] = formattedPrice
        properties2["Shipping"] = AnalyticsHelper.formatPrice(shippingCost)
        properties2["Revenue"] = formattedPrice
        properties2["Currency"] = currencyCode
        properties2["Total"] = formattedPrice
        properties2["Order Size"] = cart.products.size
        properties2["Product(s) in cart"] = productCodes
        // Any non-null promotion code counts as applied, even an empty one.
        properties2["Coupon Applied"] = promotionCode != null
        properties2["Country"] = shippingAddress?.country ?: ""
        properties2["isSmartCropActive"] = RemoteConfigService.isSmartCropActive
        properties2["isNavbarCartActive"] = RemoteConfigService.isNavbarCartActive
        properties2["isPaypalButtonVisible"] = RemoteConfigService.isPaypalButtonVisible
        properties2["TilesSize"] = RemoteConfigService.fixedHomeCatalogTilesSize
        properties2["isSmartAlbumsEnabled"] = RemoteConfigService.isSmartAlbumsEnabled
        properties2["isLayout1PageEnabled"] = RemoteConfigService.isLayout1PageEnabled
        properties2["isEasyPickerEnabled"] = RemoteConfigService.isEasyPickerEnabled
        properties2["pickerDateFilterPosition"] = RemoteConfigService.pickerDateFilterPosition
        properties2["Has Text Content card"] = injections.propertiesService.hasTextContentCard
        properties2["Has Image content card"] = injections.propertiesService.hasImageContentCard
        properties2["card ids"] = injections.propertiesService.contentCardIds.toString()
        properties2["catalogABTest"] = RemoteConfigService.catalogABTest
        properties2["isSmartProductEnabled"] = RemoteConfigService.isSmartProductEnabled

        properties2["isNewSummaryPaymentUI"] = RemoteConfigService.isNewSummaryPaymentUI
        properties2["isNewSummaryProductsUI"] = RemoteConfigService.isNewSummaryProductsUI
        properties2["isNewSummaryShippingUI"] = RemoteConfigService.isNewSummaryShippingUI
        // Besides the order data, this carries every remote-config and content-card flag that the
        // earlier funnel events reported.
        track("Complete Purchase", properties2)

        // BRAZE
        sendBrazePurchase(cart, currencyCode)

        // FACEBOOK
        sendFacebookPurchaseEvent(mainProduct.config.trackingConfig, formattedPrice)
    }
    /**
     * Logs one Braze purchase per cart line, using the variant sku as product id and
     * count.orderCount as quantity. A non-null price goes through its string form into BigDecimal,
     * and a null price is passed to Braze as null.
     */
    private fun sendBrazePurchase(cart: CheckoutCart, currencyCode: String) {
        for (product in cart.products) {
            Braze.getInstance(App.instance).logPurchase(
                product.variantSku,
                currencyCode,
                if(product.price != null)  BigDecimal(product.price.toString()) else null,
                product.count.orderCount)
        }
    }

    /**
     * The currency comes from PricesService, not from the order's currencyCode. An unknown code
     * makes Currency.getInstance throw, which the catch below reports to errorTracker.
     */
    private fun sendFacebookPurchaseEvent(trackingConfig: TrackingProductConfig, price: Double) {
        val fbBundle = Bundle()
        fbBundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product")
        fbBundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, trackingConfig.facebookCatalogId)
        try {
            App.instance.facebookLogger.logPurchase(
                BigDecimal.valueOf(price),
                Currency.getInstance(injections.pricesService.currency),
                fbBundle
            )
        } catch (e: Exception) {
            injections.errorTracker.logError(e)
        }
    }

    // Adjust

    private fun sendAdjustProductsPurchaseEvents(transactionId: String, isFirstPurchase: Boolean, orderUniqueId: String, price: Double, currencyCode: String, cart: CheckoutCart?) {

        // The first-order token is used for both the no-cart revenue event and the global event
        // below.
        val adjustToken = App.instance.getString(if (isFirstPurchase)
            R.string.adjust_event_token_first_order_purchase
        else
            R.string.adjust_event_token_order_purchase)

        // Without a cart, a single revenue event with the default cart_id is all that Adjust
        // receives.
        if (cart == null) {
            trackAdjustEvent(adjustToken) {
                it.setRevenue(price, currencyCode)
            }
            return
        }

        val bunchedProducts = ArrayList<CheckoutLocalProductBunch>()
        /*
         * 1st step : dedicated events
         */
        for (product in cart.products) {
            // Only CheckoutLocalProductBunch lines get a dedicated event and appear in item_ids
            // and the Criteo data. Other line types count only through the revenue.
            if (product !is CheckoutLocalProductBunch) {
                continue
            }
            bunchedProducts.add(product)
            // send an event for each product, according to its product type
            val productType = product.config.productConfig.type
            // Sends a per-type Adjust event, which is skipped when that product type has no token.
            sendAdjustProductPurchaseEvent(productType, product.variantSku)
        }

        /*
         * 2nd step : event for a global adjust dashboard tracking
         */

        val productBunches = ArrayList<ProductBunch>(bunchedProducts.size)
        // The dedicated lines are unwrapped to their bunches so the same helpers as the cart
        // screen can build ids and Criteo products.
        for (bunchedProduct in bunchedProducts) {
            productBunches.add(bunchedProduct.bunch)
        }
        val productIds: String = getProductsFacebookCatalogIds(productBunches)
        val criteoProducts = createCriteoProducts(productBunches)

        // Revenue, item ids and the Criteo transaction, keyed by order id and transaction id, all
        // travel in this one Adjust event.
        trackAdjustEvent(adjustToken)  {
            it.setRevenue(price, currencyCode)
            it.addPartnerParameter("item_ids", productIds)
            AdjustCriteo.injectTransactionConfirmedIntoEvent(it, criteoProducts, orderUniqueId, transactionId)
        }
    }

    /**
     * Builds one CriteoProduct per bunch that has both a config and a price. For example, a bunch
     * priced 12.5 with innerCount 3 gives CriteoProduct(12.5f, 3, its catalog id). The price is
     * narrowed to Float.
     */
    private fun createCriteoProducts(productBunches: List<ProductBunch>): List<CriteoProduct> {
        val criteoProducts = mutableListOf<CriteoProduct>()
        for (bunch in productBunches) {
            val config = bunch.config ?: continue
            val price = injections.pricesService.getProductsPrice(bunch) ?: continue
            // The Criteo quantity is the bunch's inner count, not its order count.
            val amount: Int = bunch.countInfo.innerCount
            val productId = config.variantConfig.trackingFacebookCatalogId
            criteoProducts.add(CriteoProduct(price.toFloat(), amount, productId))
        }
        return criteoProducts
    }

    /**
     * Send the purchase event dedicated to the product type, if it has a token
     */
    private fun sendAdjustProductPurchaseEvent(productType: ProductTypeConfig, variantSku: String) {

         // The token is looked up from product type and sku. A null or empty token means that type
         // has no dedicated purchase event.
         val token = AnalyticsHelper.getAdjustPurchaseToken(productType, variantSku)

        if(token.isNullOrEmpty()) return

        trackAdjustEvent(token)
    }

    /**
     * Derives the mosaic type and quantity for Product Purchase. A poster is always "Poster". A
     * canvas is "CanvasMosaic" only when some layout holds more than one item. Anything else gets
     * none. A quantity is sent only for bunch-view products.
     */
    private fun sendProductPurchaseEvent(product: CheckoutProduct, price: Double) {
        val productType: ProductTypeConfig = product.config.productConfig.type
        var innerCount: Int? = null
        // True as soon as any single layout has two or more items. Pages with one image each leave
        // it false.
        val hasMoreThanOneImagePerPage = product.layoutsConfig.any { it.items.size > 1 }
        val mosaicType = when {
            productType.baseType == ProductType.POSTER -> "Poster"
            productType.baseType == ProductType.CANVAS && hasMoreThanOneImagePerPage -> "CanvasMosaic"
            else -> null
        }
        if (ProductHelper.isBunchViewProduct(product.variantSku)) {
            innerCount = product.count.innerCount
        }
        sendProductPurchaseEvent(product.config.trackingConfig, mosaicType, innerCount, price)
    }

    /**
     * Mosaic Type and Qty are added only when non-null, so their absence means not applicable
     * rather than zero.
     */
    private fun sendProductPurchaseEvent(trackingConfig: TrackingProductConfig, mosaicType: String?, quantity: Int?, price: Double) {
        val properties = createProductTrackingEventProperties(trackingConfig)
        if (mosaicType != null) {
            properties["Mosaic Type"] = mosaicType
        }
        if (quantity != null) {
            properties["Qty"] = quantity
        }
        properties["Purchase Amount"] = AnalyticsHelper.formatPrice(price)
        properties["isNewSummaryPaymentUI"] = RemoteConfigService.isNewSummaryPaymentUI
        properties["isNewSummaryProductsUI"] = RemoteConfigService.isNewSummaryProductsUI
        properties["isNewSummaryShippingUI"] = RemoteConfigService.isNewSummaryShippingUI

        track("Product Purchase", properties)
    }

    // ADJUST

    fun onAdjustAttributionChanged(attribution: AdjustAttribution) {
        // The attribution is stored before the flag check, so the re-run of onAppOpened finds it
        // and sends the event instead of deferring again.
        adjustAttribution = attribution
        if (sendAnalyticsAppOpenEvent) { // the App Open event was requested before the attribution was received
            onAppOpened()
        }
    }

    // OTHERS

    fun onDeliveryAddressSaved(country: String?) {
        val properties = HashMap<String, Any?>()
        // A null country is sent as an empty string.
        properties["Country"] = country ?: ""
        track("Delivery address saved", properties)
    }

    fun onCouponAppliedWithSuccess(couponCode: String?) {
        val properties = HashMap<String, Any?>()
        properties["coupon_code"] = couponCode ?: ""
        track("Coupon applied with success", properties)
    }

    fun onCouponAppliedInError(reason: String?, couponCode: String?) {
        val properties = HashMap<String, Any?>()
        properties["coupon_code"] = couponCode ?: ""
        // Both the coupon and the error reason fall back to an empty string.
        properties["error_type"] = reason ?: ""
        track("Coupon applied in error", properties)
    }

    fun onPotUsed() {
        track("Pot used")
    }

    /**
     * Call this when changing the page layout
     */
    fun onProductLayoutChange(trackingConfig: TrackingProductConfig) {
        track("Change Layout", createProductTrackingEventProperties(trackingConfig))
    }

    // PRODUCT EDIT ACTION

    /**
     * Call this when user perform an action on the product
     */
    fun onProductEditAction(trackingConfig: TrackingProductConfig, editAction: ProductEditAction, propertyValue: String?) {
        // Edit actions that have no property name are not tracked, and the method returns here.
        val propertyName = getProductEditActionProperty(editAction) ?: return
        onEditAction(trackingConfig, propertyName, propertyValue)
    }

    private fun getProductEditActionProperty(editAction: ProductEditAction): String? {
        // Only LAYOUT maps to a property, so it is the only product edit action that reaches
        // onEditAction.
        if (editAction == ProductEditAction.LAYOUT) return "layout"

        // the other edit actions are not tracked
        return null
    }

    /**
     * This when is exhaustive, so a new photo edit action breaks compilation until it gets a
     * label.
     */
    private fun getPhotoEditActionProperty(action: PhotoEditAction) = when(action) {
        PhotoEditAction.EFFECTS -> "filters"
        PhotoEditAction.CROP -> "crop"
        PhotoEditAction.ROTATION -> "rotation"
        PhotoEditAction.SHUFFLE -> "shuffle"
        PhotoEditAction.RESET -> "reset"
        PhotoEditAction.AUTO_ENHANCE -> "auto-enhance"
    }

    // PHOTO EDIT ACTION

    fun onPhotoEditAction(trackingConfig: TrackingProductConfig, editAction: PhotoEditAction, value: String? = null) = onEditAction(trackingConfig, "option used", getPhotoEditActionProperty(editAction), value)

    // EDIT ACTION

    private fun onEditAction(trackingConfig: TrackingProductConfig, propertyName: String, propertyValue: String?, value: String? = null) {
        // Product and photo edits share the "Edition options used" event. For example, CROP with
        // no value sends "option used"="crop" and no effect key, while EFFECTS with value "sepia"
        // sends "option used"="filters" and "effect"="sepia".
        val properties = createProductTrackingEventProperties(trackingConfig)
        // A null property value is sent as an empty string, so the key is always present.
        properties[propertyName] = propertyValue ?: ""
        value?.let {
            properties["effect"] = it
        }
        track("Edition options used", properties)
    }

    fun onNewsLetterOptionSelected(accepted: Boolean) {
        val properties = HashMap<String, Any?>()
        // Declining is recorded as "Later", not "No".
        properties["Accepted"] = if (accepted) "Yes" else "Later"
        track("NewsLetter", properties)
    }

    // HELPERS

    private fun createProductTrackingEventProperties(trackingConfig: TrackingProductConfig): HashMap<String, Any?> {
        // Forms the base of every product-scoped event. Each of the three keys is always present,
        // and a null field is sent as an empty string.
        val properties = HashMap<String, Any?>()
        properties["Product Category"] = trackingConfig.categoryName ?: ""
        properties["Product Code"] = trackingConfig.name ?: ""
        properties["Product Pattern"] = trackingConfig.patternCode ?: ""
        return properties
    }

    fun onWarmzoneClickError(context: Context, zone: WarmZone) {
        val bundle = Bundle()
        // The deep link is stored as given. A null URI goes into the bundle as a null string.
        bundle.putString("link", zone.deepLinkUri)
        FirebaseAnalytics.getInstance(context).logEvent("warmzone_link_error", bundle)
    }

    fun onImageDeletedWarningShown(context: Context) {
        // Like the other Firebase-only events here, this carries no parameters.
        FirebaseAnalytics.getInstance(context).logEvent("images_deleted_warning_shown", null)
    }

    fun onChatBotClicked() {
        track("Chat clicked")
    }

    fun onEditShippingInfo() {
        track("Edit shipping infos")
    }

    fun onEditShippingInfoSuccess() {
        track("Edit shipping infos succeed")
    }

    fun onEditShippingInfoError() {
        track("Edit shipping infos failed")
    }

    fun onAddPhotosToLayoutClick(trackingConfig: TrackingProductConfig) {
        track("Layout tutorial link", createProductTrackingEventProperties(trackingConfig))
    }

    fun onBooksGalleryTutorialClick(trackingConfig: TrackingProductConfig, show: Boolean) {
        track(if (show) "Show book tutorial message" else "Hide book tutorial message", createProductTrackingEventProperties(trackingConfig))
    }

    fun onBooksEmptyPagesWarning(trackingConfig: TrackingProductConfig) {
        track("Empty pages popup", createProductTrackingEventProperties(trackingConfig))
    }

    fun onBooksGalleryFilterClick(trackingConfig: TrackingProductConfig, filter: GalleryDrawerPhotoFilter) {
        // The filter picks the event name itself, not a property value. The event carries only the
        // base product keys.
        val propertyName = when(filter) {
            GalleryDrawerPhotoFilter.USED -> "filter_used"
            GalleryDrawerPhotoFilter.UNUSED -> "filter_unused"
            GalleryDrawerPhotoFilter.ALL -> "filter_all"
        }
        val properties = createProductTrackingEventProperties(trackingConfig)
        track(propertyName, properties)
    }

    fun onBooksGalleryFilterAddPhotosClick(trackingConfig: TrackingProductConfig) {
        track("filter_button_add_photos", createProductTrackingEventProperties(trackingConfig))
    }

    fun onCalendarsGalleryClick(trackingConfig: TrackingProductConfig) {
        track("Gallery open", createProductTrackingEventProperties(trackingConfig))
    }

    @JvmStatic
    fun onPhotoEditionClosed(trackingConfig: TrackingProductConfig) {
        track("Photo edition done", createProductTrackingEventProperties(trackingConfig))
    }

    @JvmStatic
    fun onPhotoEditionOpened(trackingConfig: TrackingProductConfig) {
        track("Photo edition viewed", createProductTrackingEventProperties(trackingConfig))
    }

    fun onAccountDeletionSuccess() {
        val properties = HashMap<String, Any?>()
        // Success and failure share the event name "Account deleted" and differ only in this
        // Boolean.
        properties["Success"] = true
        track("Account deleted", properties)
    }

    fun onAccountDeletionError() {
        val properties = HashMap<String, Any?>()
        properties["Success"] = false
        track("Account deleted", properties)
    }

    fun onExpiryDateClicked() {
        track("Expiry Date Clicked")
    }

    fun onStatusRewardClicked() {
        track("Status Reward Clicked")
    }

    fun onRewardScreenViewed() {
        track("Reward Screen Viewed")
    }

    fun onMyOrderPreviewClick() {
        track("Photos preview selected")
    }

    fun onReorderClick() {
        track("Reorder selected")
    }

    fun onConfirmReorderClick() {
        track("Reorder launched")
    }

    fun onCouponDisplayed(productCode: String) {
        val properties = HashMap<String, Any?>()
        properties["Product code"] = productCode
        track("Coupon displayed", properties)
    }

    fun onGiftIconClicked(productCode: String) {
        val properties = HashMap<String, Any?>()
        properties["Product code"] = productCode
        track("Gift icon clicked", properties)
    }

    fun onCouponCodeCopied(source: String) {
        val properties = HashMap<String, Any?>()
        properties["Source"] = source
        track("Coupon code copied", properties)
    }

    fun onGiftDiscovered(productCode: String) {
        val properties = HashMap<String, Any?>()
        properties["Product code"] = productCode
        track("Gift discovered", properties)
    }

    fun onAutoCropPhotos(trackingConfig: TrackingProductConfig, cropCount: Int, durationMs: Long) {
        val properties = createProductTrackingEventProperties(trackingConfig)
        properties["Smart Crop Items Count"] = cropCount
        // The duration is converted from milliseconds to seconds as a Float. For example, 2500 ms
        // is sent as 2.5.
        properties["Smart Crop Processing Seconds"] = (durationMs / 1000f)

        track("Smart Crop Active", properties)
    }

    fun onSubscriptionClicked(fromHomepage: Boolean) {
        // The entry point picks one of two event names, each with no properties.
        if(fromHomepage)
            track("homepage subscription cell clicked")
        else
            track("prints subscription cell clicked")
    }

    fun onRecipientEmailUpdated() {
        track("email address changed")
    }

    fun onActivateSubscriptionCode() {
        track("Activate Subscription")
    }

    fun onSubscriptionIconClicked() {
        track("P+ Clicked")
    }

    fun onSubscriptionActivated() {
        track("Use subscription")
    }

    fun onChooseCoupon() {
        track("use promo code no sub")
    }

    fun onSubscriptionWarningMessage() {
        track("Cart warning message displayed")
    }

    fun onNewsletterStatusChange(activated: Boolean) {
        // Activation and deactivation are separate event names rather than one event with a flag.
        if(activated)
            track("newsletter activated")
        else
            track("newsletter disabled")
    }

    fun onActivateNotifications() {
        track("Activate push notifications")
    }

    fun onRefuseNotifications() {
        track("Not activate push notifications")
    }

    /**
     * The album sizes list and both timings are sent as given, with no unit conversion.
     */
    fun onSmartAlbumsCreated(trackingConfig : TrackingProductConfig, count: Int, sizes: List<Int>, firstResultTime: Long, processingTime: Long) {
        val properties = createProductTrackingEventProperties(trackingConfig)
        properties["Number of Albums"] = count
        properties["Albums Sizes"] = sizes
        properties["First Result Processing Time"] = firstResultTime
        properties["Total Processing Time"] = processingTime

        track("Smart Albums Created", properties)
    }

    fun onSmartAlbumViewed(trackingConfig : TrackingProductConfig, selectedCount: Int, albumSize: Int) {
        val properties = createProductTrackingEventProperties(trackingConfig)
        properties["Number of Photo Selected"] = selectedCount
        properties["Album Size"] = albumSize

        track("Smart Album Viewed", properties)
    }

    fun onKioskOrderCompleted(cart: CheckoutCart, price: Double, currencyCode: String) {

        val properties = HashMap<String, Any?>()
        // The raw price is sent, without the formatPrice step used for online purchases. The sku
        // list goes as its toString text, for example "[sku1, sku2]".
        properties["Purchase Amount"] = price
        properties["Currency"] = currencyCode
        properties["Order Size"] = cart.products.size
        properties["Product(s) in cart"] = ArrayList<String?>(cart.products.size).apply {
            cart.products.forEach { add(it.variantSku) }
        }.toString()

        track("Complete Pre-Order", properties)
    }

    /**
     * If the caller omits them, totalPhotos is sent as 0 and lastPhotoHasGps as false.
     */
    fun onPhotosAccessRequested(source: String, answer: String, totalImages: Int = 0, hasGPSInfo: Boolean = false) {
        val properties = HashMap<String, Any?>()
        properties["source"] = source
        properties["answer"] = answer
        properties["totalPhotos"] = totalImages
        properties["lastPhotoHasGps"] = hasGPSInfo
        track("Photo Library Access Requested", properties)
    }

    fun onEasyPickerApplied(trackingConfig: TrackingProductConfig, countBeforeFilter: Int, countAfterFilter: Int, filterDuration: Long) {
        val properties = createProductTrackingEventProperties(trackingConfig)
        properties["Number of Photos Before Filter"] = countBeforeFilter
        properties["Number of Photos After Filter"] = countAfterFilter
        // The counts and the duration are sent as given.
        properties["Filter Applied Duration"] = filterDuration

        track("Easy Picker Applied", properties)
    }

    fun onEasyPickerUsed(countPhotosSelected: Int) {
        val properties = HashMap<String, Any?>()
        properties["Photos Selected"] = countPhotosSelected

        track("Easy Picker Used", properties)
    }

    fun trackContentCardClicked(cardId: String) {
        // One-off events like this pass an immutable map, which addIdToProperties copies before
        // adding the identifier.
        track("Content card clicked", mapOf("card_id" to cardId))
    }

    fun trackPickerDateClicked(year: Int, month: Int) {
        // Year and month are sent as given, with no range check.
        track("Picker date selected", mapOf("year" to year, "month" to month))
    }

    fun trackSmartProductTileClicked(product: String) {
        track("Smart product tile clicked", mapOf("Product" to product))
    }

    fun trackSmartProductCTAClicked(product: String, sufficientQuantity: Boolean) {
        track("Smart product CTA clicked", mapOf(
            "Product" to product,
            "Enough images" to sufficientQuantity
        ))
    }

    // SEGMENT Identify

    private fun getUserType(propertiesService: PropertiesService): String = propertiesService.run {
        // The order matters. With no email the user is a Visitor even if a first order date
        // exists. With an email and an order date the user is a Client. With an email only, the
        // user is a User.
        when {
            email.isNullOrEmpty() -> "Visitor"               // 1 - if email is missing > visitor
            firstOrderDate != null -> "Client"          // 2 - if 1 is ok, and we detect an order date > client
            else -> "User"                                   // 3 - if 1 is ok and 2 fails, then > user
        }
    }

    /**
     * Sends Segment identify with the stored user id when it is non-empty, and otherwise an
     * anonymous identify that carries only the traits. It is public so that callers holding their
     * own service instances can re-identify.
     */
    fun identifyUserOnSegment(propertiesService: PropertiesService, segmentAnalytics: Analytics, pricesService: PricesService) {
        val properties = buildTraits(propertiesService, pricesService)

        val userId = propertiesService.userId
        if (!userId.isNullOrEmpty())
            segmentAnalytics.identify(userId, properties)
        else
            segmentAnalytics.identify(properties)
    }

    /**
     * Builds the Segment traits from PropertiesService and PricesService at call time. Language
     * comes from the locale_language string resource, Client Type from getUserType, and Platform
     * is always "Android".
     */
    private fun buildTraits(propertiesService: PropertiesService, pricesService: PricesService): JsonObject =

        JsonObject(
            mapOf(

                "firstName" to JsonPrimitive(propertiesService.firstName),
                "lastName" to JsonPrimitive(propertiesService.lastName),
                "email" to JsonPrimitive(propertiesService.email),
                "gender" to JsonPrimitive(propertiesService.gender),
                "Language" to JsonPrimitive(App.instance.getString(R.string.locale_language)),
                "Client Type" to JsonPrimitive(getUserType(propertiesService)),
                "Currency Symbol" to JsonPrimitive(pricesService.currencySymbol),
                "Currency" to JsonPrimitive(pricesService.currency),
                "Platform" to JsonPrimitive("Android")
            )
        )
}
