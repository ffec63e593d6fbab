/*
 * Shows the home main tab: a grid list of catalog items plus rotating warm-zone banners, fed by
 * the tab view model's LiveData. onCreateView builds the adapter, grid layout and spacing;
 * onViewCreated subscribes to warm zones and categories and registers a scroll listener and an
 * event-bus listener; onDestroyView undoes those and drops the binding and adapter. Banner
 * rotation runs on the base fragment's handler as a message that reschedules itself every 5
 * seconds; it starts on load or resume and stops on pause or touch. Clicks send links either to an
 * external browser or to the activity view model's deep-link loading, and a category load failure
 * shows a retry dialog whose answer comes back through the event bus.
 */
package com.dalsadex.fragment

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalsadex.activity.BaseActivity
import com.dalsadex.adapter.BaseHomeProductsAdapter
import com.dalsadex.api.PreloadedData
import com.dalsadex.data.api.local.WarmZone
import com.dalsadex.data.api.local.v5.CatalogContentConfig
import com.dalsadex.data.api.local.v5.CatalogContentType
import com.dalsadex.data.domain.Market
import com.dalsadex.decoration.createCatalogGridSpacesDecoration
import com.dalsadex.event.DialogCloseEvent
import com.dalsadex.event.DialogRetryEvent
import com.dalsadex.event.EventBus
import com.dalsadex.exception.AppUpdateRequiredException
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.lifecycle.viewmodel.AppUpdateViewModel
import com.dalsadex.lifecycle.viewmodel.HomeActivityViewModel
import com.dalsadex.lifecycle.viewmodel.HomeMainTabViewModel
import com.dalsadex.service.PricesService
import com.dalsadex.service.UserService
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.HomeMainBinding
import com.dalsadex.util.AnalyticsEventHelper
import com.dalsadex.util.Logger
import com.dalsadex.util.getDisplayedErrorMessage
import com.dalsadex.util.openAppMarket
import com.dalsadex.util.openExternalUrl
import com.dalsadex.view.GridFillRowSpanSizeLookup
import com.dalsadex.view.TooltipPopup
import javax.inject.Inject

/**
 * Fragment for Main tab screen
 */
open class HomeBaseMainTabFragment : BaseFragment(true),
    BaseHomeProductsAdapter.HomeProductsListener {

    /**
     * Activity-scoped, so it is shared with the host activity; deep-link navigation is resolved
     * there rather than here.
     */
    private val activityViewModel: HomeActivityViewModel by activityViewModels()
    val mainTabViewModel: HomeMainTabViewModel by viewModels()
    private val appUpdateViewModel: AppUpdateViewModel by viewModels()

    @Inject
    lateinit var userService: UserService

    @Inject
    lateinit var appMarket: Market

    @Inject
    lateinit var pricesService: PricesService

    /**
     * Non-null only between onCreateView and onDestroyView, which is why later callbacks reach it
     * through safe calls.
     */
    private var viewBinding: HomeMainBinding? = null
    private var adapter: BaseHomeProductsAdapter? = null

    /**
     * Override point for subclasses to supply their own adapter; the default ignores the inflater.
     */
    open fun createAdapter(inflater: LayoutInflater): BaseHomeProductsAdapter {
        return BaseHomeProductsAdapter()
    }

    /**
     * creates view for fragment
     * @param inflater layout inflater
     * @param container parent view group
     * @param savedInstanceState saved bundle
     * @return created view
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = HomeMainBinding.inflate(inflater, container, false).also {
            adapter = createAdapter(inflater)
                .apply {
                    setListener(this@HomeBaseMainTabFragment)
                }
                .apply {
                    // Column count comes from resources, so it can differ between screen
                    // configurations.
                    val spanCount = resources.getInteger(R.integer.common_grid_columns_count)
                    val homeLayoutManager = GridLayoutManager(
                        context,
                        spanCount
                    )
                    // The span lookup and the item decoration get the same predicate, so sizing
                    // and spacing decide per item by one rule.
                    homeLayoutManager.spanSizeLookup =
                        GridFillRowSpanSizeLookup(homeLayoutManager, ::isSingleItemView)
                    it.homeMainList.layoutManager = homeLayoutManager
                    it.homeMainList.addItemDecoration(
                        requireContext().createCatalogGridSpacesDecoration(
                            ::isSingleItemView
                        )
                    )
                    it.homeMainList.adapter = this
                }
            // Every emission of the client type reloads warm zones, so a client type change
            // refreshes the banners.
            userService.clientTypeLiveData.observe(viewLifecycleOwner) {
                mainTabViewModel.loadWarmZones(requireContext())
            }
        }
        return viewBinding!!.root
    }

    /**
     * provides processing after view was created
     * @param view view of fragment
     * @param savedInstanceState saved bundle
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view lifecycle, so these observers stop delivering once onDestroyView runs.
        mainTabViewModel.warmZonesLiveData.observe(viewLifecycleOwner, ::onWarmZoneLoad)
        mainTabViewModel.categoriesLiveData.observe(viewLifecycleOwner, ::onCategoriesLoaded)
        // Visibility is rechecked each time scrolling settles, which drives impression logging
        // through onItemVisible.
        viewBinding?.homeMainList?.addOnScrollListener(visibilityChecker)
        // Paired with the unregister in onDestroyView, so each view gets exactly one registration.
        EventBus.register(eventListener)

        /*only when the fragment is not restored from saved state*/
        if (savedInstanceState == null) {
            mainTabViewModel.onHomeTabOpenedByUser()
        }
        // Posting defers the first visibility check until after layout, so items already on screen
        // are reported without any scroll.
        viewBinding?.homeMainList?.post {
            adapter?.checkVisibleItems(viewBinding!!.homeMainList)
        }
    }

    /**
     * destroys view of fragment
     */
    override fun onDestroyView() {
        // Tears down in reverse of setup: scroll listener, binding and adapter, then the event-bus
        // listener.
        viewBinding?.homeMainList?.removeOnScrollListener(visibilityChecker)
        viewBinding = null
        adapter = null
        EventBus.unregister(eventListener)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Both reload on every resume, so returning to the screen refreshes categories and
        // banners.
        mainTabViewModel.loadCategories()
        mainTabViewModel.loadWarmZones(requireContext())
        // Restarts rotation only when the adapter is showing warm zones; onPause removed any
        // pending message, so at most one is queued.
        if (adapter?.isShowWarmZone() == true) {
            handler.sendEmptyMessageDelayed(
                ID_MESSAGE_ROTATE_WARMZONE,
                ROTATE_WARMZONE_INTERVAL_IN_MILLISECONDS.toLong()
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops rotation while the fragment is not in the foreground.
        handler.removeMessages(ID_MESSAGE_ROTATE_WARMZONE)
    }

    /**
     * Showing the fragment again after it was hidden counts as the user opening the home tab.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            mainTabViewModel.onHomeTabOpenedByUser()
        }
    }

    /**
     * The next rotation is queued before the current one runs, so rotation repeats while warm
     * zones are shown; for example, a load at 0 ms rotates at 5000 ms and queues 10000 ms. The
     * removal first keeps only one message pending.
     */
    override fun handleMessage(msg: Message): Boolean {
        return if (msg.what == ID_MESSAGE_ROTATE_WARMZONE) {
            adapter?.let {
                if (it.isShowWarmZone()) {
                    handler.removeMessages(ID_MESSAGE_ROTATE_WARMZONE)
                    handler.sendEmptyMessageDelayed(
                        ID_MESSAGE_ROTATE_WARMZONE,
                        ROTATE_WARMZONE_INTERVAL_IN_MILLISECONDS.toLong()
                    )
                    it.rotateWarmZone()
                }
            }
            // The rotation message is consumed even with no adapter, so it never reaches the base
            // handler.
            true
        } else {
            super.handleMessage(msg)
        }
    }

    /**
     * handles click on a catalog item: opens the link of a content card
     * or shows the product category
     * @param item clicked category item
     * @param view clicked view
     */
    override fun onItemClick(item: CatalogContentConfig, view: View?) {
        // Only AppUpdateRequiredException is caught here; it turns the click into an update
        // prompt.
        try {
            val contentConfig = item.content
            if (contentConfig?.type == CatalogContentType.CONTENT_CARD) {
                // For content cards the title carries the link to open.
                val deepLink = item.title.toString()
                openDeepLinkOrExternalUrl(deepLink)
                val imageDismissibleContentCard =
                    mainTabViewModel.getImageContentCard(item.contentId)
                imageDismissibleContentCard?.logClick()
                AnalyticsEventHelper.trackContentCardClicked(item.contentId)
                // Returning keeps content cards out of the category click path.
                return
            }
            mainTabViewModel.onCategoryItemClick(
                item,
                requireActivity() as BaseActivity,
                view
            )
        } catch (e: AppUpdateRequiredException) {
            showDialogFragmentIfNotExist("UPDATE_APP") {
                appUpdateViewModel.createConfirmUpdateDialog(requireContext(), e)
            }
        }
    }

    /**
     * copies the coupon code of the warmZone if it has one and opens its link
     * @param warmZone warmZone element
     * @param view clicked view
     */
    override fun onWarmZoneItemClick(warmZone: WarmZone, view: View) {
        // The tooltip appears only when copying reports success; the link is opened either way.
        if (mainTabViewModel.onCopyCouponCodeFromWarmZone(warmZone, view)) {
            TooltipPopup(
                view.context,
                R.string.referrals_copy_success,
                showDelay = 0L,
                autoCloseDelay = 2000L
            ).show(view)
        }
        handleWarmZoneDeepLink(warmZone)
    }

    private fun handleWarmZoneDeepLink(warmZone: WarmZone) {
        // Without a link neither analytics nor navigation happens.
        val link = warmZone.deepLinkUri ?: return
        AnalyticsEventHelper.onWarmZoneClick(warmZone)

        // Any failure to open the link is logged and reported instead of propagating to the click
        // handler.
        try {
            openDeepLinkOrExternalUrl(link)
        } catch (e: Exception) {
            Logger.error("HomeMainTab", "Failed to open warm zone link: $link")
            AnalyticsEventHelper.onWarmzoneClickError(requireContext(), warmZone)
        }
    }

    fun openDeepLinkOrExternalUrl(deepLinkUri: String) {
        if (deepLinkUri.startsWith("http", ignoreCase = true)) {
            requireContext().openExternalUrl(deepLinkUri)
            return
        }
        activityViewModel.loadDeepLinkNavigationConfig(requireContext(), deepLinkUri)
    }

    /**
     * Removes promotion warmZone message
     * @param warmZone current zone
     */
    override fun onWarmZoneItemTouch(warmZone: WarmZone) {
        // A touch cancels the pending rotation; it resumes only after a later resume or warm-zone
        // load queues a new message.
        handler.removeMessages(ID_MESSAGE_ROTATE_WARMZONE)
    }

    /**
     * Sends warmZone scrolled analytics event
     * @param warmZone that is user has seen
     * if there is no delayed events it means that user has applied scroll gesture
     */
    override fun onWarmZoneItemSelected(warmZone: WarmZone) {
        // Because handleMessage queues the next message before rotating, an automatic rotation
        // always finds one pending; only a manual swipe after a touch finds none.
        if (!handler.hasMessages(ID_MESSAGE_ROTATE_WARMZONE)) {
            AnalyticsEventHelper.onWarmZoneScrolled(warmZone)
        }
    }

    internal fun onWarmZoneLoad(result: LoaderLiveDataResult<List<WarmZone>>?) {
        // Only finished loads are applied; a finished load without data keeps the current items
        // but still resets rotation.
        if (result?.state == LiveDataState.FINISH) {
            adapter?.let {
                result.data?.let { list -> it.setWarmZoneItems(list) }
                // Removing first guarantees a single pending rotation message after a reload.
                handler.removeMessages(ID_MESSAGE_ROTATE_WARMZONE)
                // An empty or missing list leaves rotation stopped, because the pending message was
                // removed just above.
                if (result.data?.isNotEmpty() == true)
                    handler.sendEmptyMessageDelayed(
                        ID_MESSAGE_ROTATE_WARMZONE,
                        ROTATE_WARMZONE_INTERVAL_IN_MILLISECONDS.toLong()
                    )
            }
        }
    }

    internal fun onCategoriesLoaded(result: LoaderLiveDataResult<PreloadedData<List<CatalogContentConfig>>>?) {
        // An error that still carries cached data shows no dialog; the dialog appears only when
        // nothing can be displayed.
        if (result?.state == LiveDataState.ERROR) {
            if (result.data == null) {
                onCategoryLoadFailed(result.error!!)
            }
        } else {
            // In any non-error state present data is rendered; an empty list keeps the preloader
            // and the previous items.
            result?.data?.data?.let { items ->
                if (items.isNotEmpty()) {
                    viewBinding?.homeMainPreloader?.visibility = View.GONE
                    adapter?.setItems(items)
                    // The text content card is set after the items, from the view model's current
                    // state.
                    adapter?.setTextContentCard(mainTabViewModel.getTextContentCard())
                }
            }
        }
    }

    private fun onCategoryLoadFailed(error: Exception) {
        showDialogFragmentIfNotExist("CatalogLoadError") {
            // Event id 21 links this dialog to eventListener: retry reloads categories and cancel
            // finishes the activity.
            MessageDialogFragment.Builder()
                .setEventId(21)
                .setMessage(getDisplayedErrorMessage(requireContext(), error))
                .setAcceptButton(getString(R.string.dialog_button_retry))
                .setDeclineButton(getString(R.string.dialog_button_cancel))
                .build()
        }
    }

    /**
     * Called when an item in the RecyclerView becomes visible.
     * Handles impression logging for supported item types.
     */
    override fun onItemVisible(item: CatalogContentConfig) {
        // Only content cards log impressions; other item types are ignored.
        when (item.content?.type) {
            CatalogContentType.CONTENT_CARD -> {
                // The id set makes each content card log at most one impression for this fragment
                // instance.
                if (!impressedItems.contains(item.contentId)) {
                    logImpression(item)
                    impressedItems.add(item.contentId)
                }
            }

            else -> {
                /**for unsupported item types just skip**/
            }
        }
    }

    /**
     * Logs impression for an item based on its id.
     */
    private fun logImpression(item: CatalogContentConfig) {
        Logger.debug("HomeMainTab", "Impression logged for item: ${item.contentId}")
        // When no image card exists for the id, only the debug line is written.
        val imageDismissibleContentCard = mainTabViewModel.getImageContentCard(item.contentId)
        imageDismissibleContentCard?.logImpression()
    }

    /**
     * Listens only for the idle state, so visibility is checked once per scroll gesture rather
     * than on every frame.
     */
    private val visibilityChecker = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                adapter?.checkVisibleItems(recyclerView)
            }
        }
    }

    /**
     * Not cleared in onDestroyView, so impressions stay deduplicated across view recreation within
     * the same fragment instance.
     */
    private val impressedItems = HashSet<String>() // Track already impressed items by id

    /**
     * Anonymous object registered with EventBus; Guava's Subscribe annotation routes events to
     * these methods by parameter type.
     */
    private val eventListener = object {
        @com.google.common.eventbus.Subscribe
        fun onDialogConfirmClick(event: DialogRetryEvent) {
            // match filters out events raised for other fragments; id 200 opens the store for the
            // injected market.
            if (event.match(this@HomeBaseMainTabFragment)) {
                when (event.id) {
                    // catalog load error dialog
                    21 -> mainTabViewModel.loadCategories()
                    200 -> openAppMarket(requireContext(), appMarket)
                }
            }
        }

        @com.google.common.eventbus.Subscribe
        fun onDialogCloseClick(event: DialogCloseEvent) {
            // Closing the catalog-error dialog leaves the screen, since the tab has nothing to
            // show.
            if (event.match(this@HomeBaseMainTabFragment, 21))
                activity?.finish()
        }
    }

    companion object {
        /**
         * The what value for the rotation message; it must differ from any other message id
         * handled by the base handler.
         */
        private const val ID_MESSAGE_ROTATE_WARMZONE = 348

        // interval between warmZone banner rotations
        private const val ROTATE_WARMZONE_INTERVAL_IN_MILLISECONDS = 5_000
    }
}
