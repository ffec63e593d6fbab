/*
 * Shows the categories of one product catalog whose id and optional title come from the launching
 * intent built by createIntent. onCreate wires the screen: it starts content card handling,
 * initializes the view model with the catalog id, adds the category fragment on first creation and
 * observes the catalog LiveData. Each emission is routed by onCatalogContentChange either to
 * onCatalogContentLoaded, which sets the title, sends analytics and may request subscription data,
 * or to a retry/cancel dialog. The dialog's button events come back through eventListener, and a
 * text announcement content card can appear in a banner above the list.
 */
package com.dalsadex.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.lifecycle.Observer
import com.braze.Braze
import com.braze.events.ContentCardsUpdatedEvent
import com.braze.events.IEventSubscriber
import com.braze.models.cards.Card
import com.braze.models.cards.TextAnnouncementCard
import com.dalsadex.Constant
import com.google.android.material.navigation.NavigationBarView
import com.google.common.eventbus.Subscribe
import com.dalsadex.App
import com.dalsadex.api.PreloadedData
import com.dalsadex.api.PreloadedState
import com.dalsadex.event.DialogCloseEvent
import com.dalsadex.event.DialogRetryEvent
import com.dalsadex.event.EventBus
import com.dalsadex.fragment.MessageDialogFragment
import com.dalsadex.fragment.ProductCategoryFragment
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.lifecycle.viewmodel.MySubscriptionViewModel
import com.dalsadex.lifecycle.viewmodel.ProductCategoryViewModel
import com.dalsadex.service.RemoteConfigService
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.ProductCategoriesBinding
import com.dalsadex.util.AnalyticsEventHelper
import com.dalsadex.util.Logger
import com.dalsadex.util.getDisplayedErrorMessage
import com.dalsadex.util.setupTextContentCard

class ProductCategoryActivity : CartInfoActivity() {

    private lateinit var binding: ProductCategoriesBinding

    private val viewModel: ProductCategoryViewModel by viewModels()
    /**
     * Registered at the end of onCreate and unregistered in onDestroy; both handlers ignore any
     * event whose match against this activity and the category list dialog id fails.
     */
    private val eventListener = object : Any() {
        @Subscribe
        fun onDialogConfirmClick(event: DialogRetryEvent) {
            if (event.match(this@ProductCategoryActivity, Constant.DIALOG_ID_CATEGORY_LIST)) {
                viewModel.reloadCatalog()
            }
        }

        @Subscribe
        fun onDialogClose(event: DialogCloseEvent) {
            if (event.match(this@ProductCategoryActivity, Constant.DIALOG_ID_CATEGORY_LIST)) {
                // Cancelling the load error dialog leaves nothing to show, so the screen is
                // closed.
                finish()
            }
        }
    }
    private val subscriptionViewModel: MySubscriptionViewModel by viewModels()
    /**
     * Guards the subscription lookup so it runs at most once per activity instance, even though
     * the catalog LiveData can emit many times.
     */
    private var isSubscriptionInit = false
    /**
     * Last accepted card, also passed to the screen-open analytics event.
     */
    var latestTextContentCard: TextAnnouncementCard? = null

    val contentCardsUpdatedSubscriber: IEventSubscriber<ContentCardsUpdatedEvent> =
        object : IEventSubscriber<ContentCardsUpdatedEvent> {
        override fun trigger(event: ContentCardsUpdatedEvent) {
            val allCards = event.allCards
            processAndDisplayTextContentCard(allCards)
        }
    }

    private fun processAndDisplayTextContentCard(cards: List<Card>) {
        // find keeps only the first card, in list order, whose card_id extra equals
        // "product_text_card"; any later matches are ignored.
        val latestTextCard = cards
            .filterIsInstance<TextAnnouncementCard>()
            .find { it.extras["card_id"] == "product_text_card" }

        // With no matching card, the previous card and the banner stay as they were.
        if (latestTextCard == null) return

        // Stored before the category check, so a card rejected for this catalog still becomes the
        // one sent with analytics.
        latestTextContentCard = latestTextCard

        // A card restricted to categories is shown only when it lists the current catalog
        val extraCategories = latestTextContentCard?.extras
        if (extraCategories?.containsKey("card_category") == true) {
            val categories = latestTextContentCard?.extras?.get("card_category")
            if (categories != null) {
                // Throws if the activity was started without a catalog id; createIntent always
                // puts one.
                val catalogId: String = intent.getStringExtra(EXTRA_CATALOG_ID)!!
                // For example "12, 15;20" splits into "12", "", "15", "20"; catalog "15" matches
                // and the card is shown, catalog "7" matches nothing and the method returns.
                if (categories.split(',', ';', '|', ' ').none { it.trim() == catalogId }) {
                    return
                }
            }
        }

        // The banner is updated through runOnUiThread because the subscriber's trigger also calls
        // this method.
        runOnUiThread {
            setupTextContentCard(
                latestTextContentCard,
                binding.productCategoriesContentCard,
                "Content card category"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProductCategoriesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must follow inflation, because cached cards are displayed at once through binding.
        addCustomTextContentCard()

        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        val title: CharSequence? = intent.getStringExtra(EXTRA_CATALOG_TITLE)
        if (!(title.isNullOrEmpty())) {
            this.title = title
        }
        val catalogId: String = intent.getStringExtra(EXTRA_CATALOG_ID)!!
        viewModel.initialize(catalogId)
        // The bottom navigation is hidden unless the remote config flag for the navbar cart is on.
        binding.productCategoriesNavigation.isGone = RemoteConfigService.isNavbarCartActive().not()
        initNavigationBar(binding.productCategoriesNavigation as NavigationBarView)

        // After a recreation the fragment manager restores the existing fragment, so adding it
        // again would create a second copy.
        if (savedInstanceState == null) {
            val fragment = ProductCategoryFragment.createInstance()
            supportFragmentManager.beginTransaction()
                .add(R.id.product_categories, fragment, "CATEGORY")
                .commit()

        }

        viewModel.catalogLiveData.observe(this, Observer(this::onCatalogContentChange))

        EventBus.register(eventListener)
    }

    private fun addCustomTextContentCard() {
        // Removing first keeps the same subscriber object from being registered twice.
        removeContentCardSubscription()
        Braze.getInstance(this).subscribeToContentCardsUpdates(contentCardsUpdatedSubscriber)

        // Cached cards fill the banner immediately; the refresh requested below reaches the
        // subscriber later with the updated set.
        val cachedCards = Braze.getInstance(this).getCachedContentCards()
        if (!cachedCards.isNullOrEmpty()) {
            Logger.debug("CACHED_CARDS", cachedCards.toString())
            processAndDisplayTextContentCard(cachedCards)
        }

        Braze.getInstance(this).requestContentCardsRefresh()
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.unregister(eventListener)
        removeContentCardSubscription()
    }

    private fun removeContentCardSubscription() {
        val brazeInstance = Braze.getInstance(App.getInstance())
        brazeInstance.removeSingleSubscription(
            contentCardsUpdatedSubscriber,
            ContentCardsUpdatedEvent::class.java
        )
    }

    private fun onCatalogContentChange(
        liveDataResult: LoaderLiveDataResult<PreloadedData<ProductCategoryViewModel.ProductCategoryContent>>?
    ) {
        // ERROR with stale data does nothing, FINISH always goes to the loaded path even with null
        // data, and any other non-null state is handled only when data is present.
        if (liveDataResult != null) when (val state = liveDataResult.state) {
            LiveDataState.ERROR ->
                if (liveDataResult.data == null) {
                    // Assumes error is set whenever the state is ERROR and no data exists.
                    onCatalogContentLoadFailed(liveDataResult.error!!)
                }
            LiveDataState.FINISH ->
                onCatalogContentLoaded(state, liveDataResult.data)
            else ->
                if (state != null && liveDataResult.data != null) {
                    onCatalogContentLoaded(state, liveDataResult.data)
                }
        }
    }

    private fun onCatalogContentLoaded(
        liveDataState: LiveDataState?,
        catalogContent: PreloadedData<ProductCategoryViewModel.ProductCategoryContent>?
    ) {
        val content = catalogContent?.data
        // FINISH with no data, or data without content, closes the screen.
        if (catalogContent == null || content == null) {
            finish()
        } else {
            // A FETCHED_NOT_CHANGED emission changes nothing on screen.
            if (catalogContent.state != PreloadedState.FETCHED_NOT_CHANGED) {
                // FETCHED_UPDATED still updates the title and subscription check but sends no
                // screen-open analytics event.
                if (catalogContent.state != PreloadedState.FETCHED_UPDATED) {
                    val error = liveDataState === LiveDataState.ERROR

                    if (!error) {
                        AnalyticsEventHelper.onCategoryScreenOpened(content.root, latestTextContentCard)
                    }
                }
                if (!content.root.title.isNullOrEmpty()) supportActionBar?.title = content.root.title
                if (!isSubscriptionInit) {
                    // The flag is set only when subscriptions are enabled, so a disabled feature
                    // is checked again on every later emission.
                    if (subscriptionViewModel.isSubscriptionEnabled()) {
                        isSubscriptionInit = true
                        val isHasSubscriptionProducts =
                            viewModel.isHasSubscriptionProducts(content.items)
                        if (isHasSubscriptionProducts) {
                            subscriptionViewModel.getMySubscriptionInformation()
                        }
                    }
                }
            }
        }
    }

    private fun onCatalogContentLoadFailed(e: Exception) {
        // The event id ties this dialog's retry and cancel buttons to the handlers in
        // eventListener.
        showDialogFragmentIfNotExist("CatalogLoadError") {
            MessageDialogFragment.Builder()
                .setEventId(Constant.DIALOG_ID_CATEGORY_LIST)
                .setMessage(getDisplayedErrorMessage(this, e))
                .setAcceptButton(getString(R.string.dialog_button_retry))
                .setDeclineButton(getString(R.string.dialog_button_cancel))
                .build()
        }
    }

    companion object {

        private const val EXTRA_CATALOG_ID = "CatalogId"
        private const val EXTRA_CATALOG_TITLE = "CatalogTitle"

        /**
         * The title may be null, in which case onCreate keeps the default title; the share image
         * is added under EXTRA_STREAM only when given.
         */
        fun createIntent(context: Context, catalogId: String, catalogTitle: String? = null, shareImageUri: Uri? = null): Intent {
            val intent = Intent(context, ProductCategoryActivity::class.java)
            intent.putExtra(EXTRA_CATALOG_ID, catalogId)
            intent.putExtra(EXTRA_CATALOG_TITLE, catalogTitle)
            if (shareImageUri != null) {
                intent.putExtra(Intent.EXTRA_STREAM, shareImageUri)
            }

            return intent
        }
    }
}
