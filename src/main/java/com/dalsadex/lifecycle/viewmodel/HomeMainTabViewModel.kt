/*
 * Loads the home catalog config into categoriesLiveData, loads warm zones into warmZonesLiveData,
 * and splices Braze content cards into the loaded category list. loadCategories sends a
 * cached-only request and gives the listener a callProvider for the same request without that
 * cache control. When a result reaches FINISH it re-subscribes to Braze card updates and asks for
 * a refresh. Each update stores image-only cards and the one "home_text_card" text card, then
 * inserts them at their card_position. Card insertion needs categories to be loaded first, and
 * home-tab tracking waits for the first card update.
 */
package com.dalsadex.lifecycle.viewmodel

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import com.braze.Braze
import com.braze.events.ContentCardsUpdatedEvent
import com.braze.events.IEventSubscriber
import com.braze.models.cards.Card
import com.braze.models.cards.ImageOnlyCard
import com.braze.models.cards.TextAnnouncementCard
import com.dalsadex.App
import com.dalsadex.activity.BaseActivity
import com.dalsadex.api.LoaderLiveDataResponseListener
import com.dalsadex.api.PreloadedData
import com.dalsadex.api.PreloadedLoaderLiveDataResponseListener
import com.dalsadex.api.PreloadedState
import com.dalsadex.data.api.local.WarmZone
import com.dalsadex.data.api.local.v5.CatalogContentConfig
import com.dalsadex.data.api.local.v5.CatalogContentType
import com.dalsadex.data.api.local.v5.CatalogContentTypeConfig
import com.dalsadex.data.api.local.v5.ContentCellConfig
import com.dalsadex.data.api.local.v5.ContentCellDesign
import com.dalsadex.data.api.local.v5.ContentCellSize
import com.dalsadex.data.api.local.v5.ProductMediaConfig
import com.dalsadex.exception.AppUpdateRequiredException
import com.dalsadex.lifecycle.InstantLiveData
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.service.PricesService
import com.dalsadex.service.PropertiesService
import com.dalsadex.service.PublicAPIProvider
import com.dalsadex.service.PublicConfigAPIProvider
import com.dalsadex.service.RemoteConfigService
import com.dalsadex.service.UserService
import com.dalsadex.ui.R
import com.dalsadex.util.AnalyticsEventHelper
import com.dalsadex.util.Logger
import com.dalsadex.util.ProductNavigateHelper
import com.dalsadex.util.ProductViewHelper

class HomeMainTabViewModel : ViewModel() {
    /**
     * These lateinit services are set by App.inject in init, so reading one before injection
     * throws UninitializedPropertyAccessException.
     */
    lateinit var publicApi: PublicAPIProvider

    lateinit var publicConfigApi: PublicConfigAPIProvider

    lateinit var productNavigateHelper: ProductNavigateHelper

    lateinit var pricesService: PricesService

    lateinit var userService: UserService

    lateinit var propertiesService: PropertiesService

    /**
     * Its LOAD state is what loadWarmZones checks to skip a second request while one is in flight.
     */
    val warmZonesLiveData = InstantLiveData<LoaderLiveDataResult<List<WarmZone>>>()

    /**
     * Its result arguments hold the language and catalogName it was loaded for, which
     * loadCategories compares to decide whether to reload; the card setup methods read its value
     * and post a copy with cards inserted.
     */
    val categoriesLiveData = InstantLiveData<LoaderLiveDataResult<PreloadedData<List<CatalogContentConfig>>>>()

    // Store content cards by their card ID
    private var imageContentCardsMap: MutableMap<String, ImageOnlyCard> = mutableMapOf()
    /**
     * Only ever written under the key "home_text_card", so it holds at most one card: the last one
     * found.
     */
    private var textContentCardsMap: MutableMap<String, TextAnnouncementCard> = mutableMapOf()

    /**
     * Overwritten on every card update, and set to null when the update has no home text card,
     * unlike textContentCardsMap, which keeps the older card.
     */
    var mostRecentHomeTextContentCard: TextAnnouncementCard? = null

    init {
        App.inject(this)
    }

    override fun onCleared() {
        super.onCleared()
        // Dropping the subscription stops Braze from calling this subscriber after the ViewModel
        // is gone, and clearing the flag stops a late update from tracking the home tab.
        removeContentCardSubscription()
        shouldTrackHomeOnContentCards = false
    }

    /**
     * Called from the catalog status callback, which can fire once per load, so removing first
     * keeps a single subscription instead of stacking duplicates.
     */
    private fun loadBrazeContentCard() {
        // remove if exists
        removeContentCardSubscription()
        // register from scratch
        Braze.getInstance(App.getInstance()).subscribeToContentCardsUpdates(contentCardsUpdatedSubscriber)
        // The refresh makes Braze deliver a ContentCardsUpdatedEvent to the subscriber registered
        // just above.
        Braze.getInstance(App.getInstance()).requestContentCardsRefresh()
    }

    private fun removeContentCardSubscription() {
        Braze.getInstance(App.getInstance())
            .removeSingleSubscription(contentCardsUpdatedSubscriber, ContentCardsUpdatedEvent::class.java)
    }

    private val contentCardsUpdatedSubscriber = object : IEventSubscriber<ContentCardsUpdatedEvent> {
        override fun trigger(event: ContentCardsUpdatedEvent) {
            val cards = event.allCards
            
            processAndDisplayImageContentCard(cards)
            processAndDisplayTextContentCard(cards)
            // Set even when the update has no card of either type, so onHomeTabOpenedByUser can
            // track right away from then on.
            contentCardsReceived = true

            // Track the home tab now if the user opened it before the content cards arrived
            if (shouldTrackHomeOnContentCards) {
                trackHome()
                shouldTrackHomeOnContentCards = false
            }
        }

        // Map entries are added and replaced but never removed, so a card seen once still counts
        // in trackHome after later updates leave it out.
        private fun processAndDisplayImageContentCard(cards: List<Card>) {
            // Keep only image-only cards
            val imageContentCards = cards.filterIsInstance<ImageOnlyCard>()
            imageContentCards.forEach { card ->
                // Store each card in the map by its ID
                val cardId = card.extras["card_id"] ?: card.id
                imageContentCardsMap[cardId] = card
                // Add the card to the categories list
                setupImageContentCard(card)
            }
        }

        private fun processAndDisplayTextContentCard(cards: List<Card>) {
            // Keep only text announcement cards
            val textContentCards = cards.filterIsInstance<TextAnnouncementCard>()
            // Takes only the first text announcement card whose extras card_id is
            // "home_text_card"; other text cards are ignored.
            val textContentCard = textContentCards.firstOrNull { it.extras["card_id"] == "home_text_card" }
            mostRecentHomeTextContentCard = textContentCard
            if (textContentCard == null) {
                return
            }
            // Store the card in the map under the home text card key
            textContentCardsMap["home_text_card"] = textContentCard
            // Add the card to the categories list
            setupTextContentCard(textContentCard)
        }
    }

    private fun setupImageContentCard(card: ImageOnlyCard) {
        // A missing card_position means 0, the top of the list; a negative value stores the card
        // but skips insertion, and a non-numeric value makes toInt throw NumberFormatException.
        val position = card.extras["card_position"]?.toInt() ?: 0
        val cardId = card.extras["card_id"] ?: card.id
        val cardType = card.extras["card_type"] ?: "content_card"
        val image = card.imageUrl
        val url = card.url

        Logger.debug("CARD", "Position: $position, Id: $cardId, Type: $cardType, Image: $image, url: ${card.url}")

        // Get the current categories and add the content card
        val currentCategories = categoriesLiveData.value?.data?.data?.toMutableList() ?: return
        if (position >= 0) {

            // check if cardid is already in current categories
            val existingCard = currentCategories.find { it.contentId == cardId }
            if (existingCard != null) {
                Logger.debug("HomeMainTab", "Card with ID $cardId already exists, not inserting again")
                return
            }

            // Create a new content card entry
            val newCardConfig = createCardConfig(image, cardId, cardType, url)

            // Insert the card at the position (or end if position is larger than list size)
            val insertPosition = position.coerceAtMost(currentCategories.size)
            currentCategories.add(insertPosition, newCardConfig)

            // Update the live data
            categoriesLiveData.postValue(LoaderLiveDataResult.duplicateInstance(categoriesLiveData.value!!) {
                PreloadedData(PreloadedState.FETCHED_NOT_CHANGED, currentCategories.toList())
            })

            Logger.debug("HomeMainTab", "Inserted content card at position $insertPosition")
        }
    }

    private fun setupTextContentCard(card: TextAnnouncementCard) {
        val position = card.extras["card_position"]?.toInt() ?: 0
        val cardId = card.extras["card_id"] ?: card.id
        val cardType = card.extras["card_type"] ?: "content_card"
        val title = card.description
        val url = card.url

        // Get the current categories and add the content card
        val currentCategories = categoriesLiveData.value?.data?.data?.toMutableList() ?: return
        if (position >= 0) {

            // check if cardid is already in current categories
            val existingCard = currentCategories.find { it.contentId == cardId }
            if (existingCard != null) {
                Logger.debug("HomeMainTab", "Card with ID $cardId already exists, not inserting again")
                return
            }

            // Create a new content card entry
            val newCardConfig = createTextCardConfig(title, cardId, cardType, url)

            // Insert the card at the position (or end if position is larger than list size)
            val insertPosition = position.coerceAtMost(currentCategories.size)
            currentCategories.add(insertPosition, newCardConfig)

            // Update the live data
            categoriesLiveData.postValue(LoaderLiveDataResult.duplicateInstance(categoriesLiveData.value!!) {
                // Unlike the image path, this copy is marked FETCHED_UPDATED.
                PreloadedData(PreloadedState.FETCHED_UPDATED, currentCategories.toList())
            })

            Logger.debug("HomeMainTab", "Inserted text content card at position $insertPosition")
        }
    }

    /**
     * The card's click url goes into the config's title field and card_type becomes trackingCode;
     * the image url becomes the preview media.
     */
    private fun createCardConfig(image: String?, cardId: String, cardType: String, url: String?): CatalogContentConfig {
        val catalogTypeConfig = CatalogContentTypeConfig(

            type = CatalogContentType.CONTENT_CARD,

            // Image-only cell showing the card image
            cell = ContentCellConfig(
                size = ContentCellSize.WRAP,
                design = ContentCellDesign.IMAGE_ONLY,
                preview = ProductMediaConfig(url = image)
            )
        )
        return CatalogContentConfig(
            contentId = cardId,
            trackingCode = cardType,
            content = catalogTypeConfig,
            title = url
        )
    }

    /**
     * The card description goes into the preview's title, the cell has no design, and the url
     * again travels in the config's title field.
     */
    private fun createTextCardConfig(title: String?, cardId: String, cardType: String, url: String?): CatalogContentConfig {
        val catalogTypeConfig = CatalogContentTypeConfig(

            type = CatalogContentType.CONTENT_CARD,

            // Cell without design showing the card text
            cell = ContentCellConfig(
                size = ContentCellSize.WRAP,
                design = null,
                preview = ProductMediaConfig(title = title)
            )
        )
        return CatalogContentConfig(
            contentId = cardId,
            trackingCode = cardType,
            content = catalogTypeConfig,
            title = url
        )
    }

    fun loadCategories() {
        val currentData = categoriesLiveData.value
        val currentLanguage = App.getInstance().getApiLanguage()
        // An empty A/B catalog name becomes null, so it matches a null catalogName stored in the
        // previous arguments.
        val currentCatalogName = RemoteConfigService.catalogABTest.ifEmpty { null }
        // Returns only when earlier data exists, is not in ERROR, and was requested with the same
        // language and catalog name; an ERROR result or a changed language always reloads.
        if (currentData != null && currentData.state !== LiveDataState.ERROR) {
            val arguments = currentData.arguments
            if (arguments?.getString("language") == currentLanguage && currentData.arguments.getString("catalogName") == currentCatalogName) {
                return
            }
        }

        val requestArguments = bundleOf(
            "language" to currentLanguage,
            "catalogName" to currentCatalogName,
        )

        // The LOAD result carries the same arguments, so a second call with unchanged language and
        // catalog while loading also returns early.
        categoriesLiveData.value = LoaderLiveDataResult.createLoadInstance(14, requestArguments)

        publicConfigApi.getCatalogConfig(currentLanguage, currentCatalogName, cacheControl = "only-if-cached").enqueue(
            PreloadedLoaderLiveDataResponseListener.createInstance(
                categoriesLiveData,
                14,
                requestArguments,
                statusCallback = { result ->
                    if (result.state == LiveDataState.FINISH) {
                        // Card handling starts only after a result reaches FINISH, so category
                        // data is in place before cards are spliced in.
                        loadBrazeContentCard()
                    }
                    result
                },
                callProvider = {
                    publicConfigApi.getCatalogConfig(currentLanguage, currentCatalogName)
                },
                dataConverter = { list ->
                    val config = list.firstOrNull()
                    val homeProperties = config?.items.orEmpty()
                    ProductViewHelper.getEnabledCatalogContentConfigs(homeProperties)
                },
            )
        )
    }

    /**
     * Set when the user opens the home tab before any card update has arrived; trigger then tracks
     * the home tab and clears the flag.
     */
    private var shouldTrackHomeOnContentCards = false

    /**
     * Once true it is only reset when a new ViewModel is created, since nothing here sets it back
     * to false.
     */
    private var contentCardsReceived = false

    fun onHomeTabOpenedByUser() {
        // check content card
        // if content card loaded, track home now
        // if content card not loaded, track home after content card loaded
        shouldTrackHomeOnContentCards = false

        // Once a card update has already arrived, tracking can happen
        // now; otherwise trigger does it.
        if (contentCardsReceived) {
            // Tracks at once, since the card maps already reflect at least one update.
            trackHome()
        } else {
            shouldTrackHomeOnContentCards = true
        }
    }

    /**
     * Records whether any image card is stored and adds each stored card's Braze id, then sends
     * the open event with the first-start value before clearing it, so only the first call per
     * install reports first start.
     */
    fun trackHome() {
        val hasImageContentCard = imageContentCardsMap.isNotEmpty()
        propertiesService.setHasImageContentCard(hasImageContentCard)

        for (imageContentCard in imageContentCardsMap.values) {
            // Uses the Braze card id here, not the extras card_id that keys the map.
            propertiesService.addContentCardId(imageContentCard.id)
        }

        AnalyticsEventHelper.onHomeTabOpened(propertiesService.isHomeFirstStart, hasImageContentCard)
        propertiesService.isHomeFirstStart = false
    }

    fun loadWarmZones(context: Context) {
        // Returns only while a request is in flight; otherwise each call fetches again.
        if (warmZonesLiveData.value?.state === LiveDataState.LOAD) return

        // Language comes from the locale_language string resource rather than the app's API
        // language used for the catalog.
        val currentLanguage = context.getString(R.string.locale_language)
        val currentCurrency = pricesService.currency
        val currentClientType = userService.getClientType()

        warmZonesLiveData.value = LoaderLiveDataResult.createLoadInstance<List<WarmZone>>(13)

        publicConfigApi.getWarmZones(currentLanguage, currentCurrency, currentClientType).enqueue(
            LoaderLiveDataResponseListener.createInstance(warmZonesLiveData, 13)
        )
    }

    fun onCopyCouponCodeFromWarmZone(warmZone: WarmZone, v: View): Boolean {
        // Returns false without touching the clipboard when the warm zone has no coupon code.
        if (warmZone.couponCode.isNullOrEmpty()) return false
        return try {
            val clipboard = v.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(null, warmZone.couponCode)
            clipboard.setPrimaryClip(clip)
            AnalyticsEventHelper.onCouponCodeCopied("Warmzone")
            true
        } catch (e: Exception) {
            // Any failure from the clipboard service is shown as a long toast with the exception
            // message, and the method returns false.
            Toast.makeText(v.context, e.message, Toast.LENGTH_LONG).show()
            false
        }
    }

    @Throws(AppUpdateRequiredException::class)
    fun onCategoryItemClick(categoryItem: CatalogContentConfig, activity: BaseActivity, v: View? = null) {
        // Only the "subscription_print" entry sends the subscription click event before
        // navigating; every item, content cards included, is handed to the navigation helper.
        if (categoryItem.contentId == "subscription_print") {
            AnalyticsEventHelper.onSubscriptionClicked(true)
        }
        productNavigateHelper.openCategoryOrProductPage(activity, categoryItem)
    }

    // Getter methods to access stored cards
    fun getTextContentCard(): TextAnnouncementCard? = textContentCardsMap["home_text_card"]
    /**
     * Looks up by card ID, either the extras card_id or the Braze id, the same key
     * processAndDisplayImageContentCard stores under.
     */
    fun getImageContentCard(position: String): ImageOnlyCard? = imageContentCardsMap[position]

    companion object {
        const val LOG_TAG = "HomeMainTab"
    }
}
