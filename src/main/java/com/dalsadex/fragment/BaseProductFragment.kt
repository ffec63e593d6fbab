/*
 * Runs a product detail screen that shows a product and leads the user from it into editing.
 * Results arrive from the fragment's ProductViewModel (product config, shipping costs, edit
 * request) and from a SmartProductViewModel shared with the activity (photos), and each result
 * fills the preview, review, related-product, tech and shipping views. The next button runs one of
 * three paths: an external URL, a postcard-limits dialog, or the chain
 * onPrepareSelectProductImages → frame or promo choice → onSelectProductImages →
 * requestEditProduct. That request's result is handled in onEditProductResult, which launches the
 * gallery, the resume editor or the smart creator through imageRequest. The preview pager
 * auto-scrolls through handler messages, and four touch flags pause it. The view lifecycle pairs
 * the Braze and EventBus subscriptions with their removal.
 */
package com.dalsadex.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.content.IntentCompat
import androidx.core.view.isVisible
import androidx.emoji.bundled.BundledEmojiCompatConfig
import androidx.emoji.text.EmojiCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.braze.Braze
import com.braze.events.ContentCardsUpdatedEvent
import com.braze.events.IEventSubscriber
import com.braze.models.cards.Card
import com.braze.models.cards.TextAnnouncementCard
import com.bumptech.glide.Glide
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.tabs.TabLayoutMediator
import com.google.common.eventbus.Subscribe
import com.dalsadex.activity.FrameSelectionActivity
import com.dalsadex.activity.GalleryActivity
import com.dalsadex.activity.HomeActivity
import com.dalsadex.activity.MainNavigationActivity
import com.dalsadex.adapter.ProductPreviewAdapter
import com.dalsadex.adapter.ProductReviewAdapter
import com.dalsadex.adapter.ProductTechAdapter
import com.dalsadex.adapter.RelatedProductAdapter
import com.dalsadex.api.PreloadedData
import com.dalsadex.api.PreloadedState
import com.dalsadex.data.api.local.LayoutsConfig
import com.dalsadex.data.api.local.ProductBackgroundConfig
import com.dalsadex.data.api.local.ProductShippingCost
import com.dalsadex.data.api.local.v5.ProductConfig
import com.dalsadex.data.api.local.v5.ProductViewType
import com.dalsadex.data.api.local.v5.ProductViewTypeConfig
import com.dalsadex.data.api.local.v5.RelatedProductConfig
import com.dalsadex.data.domain.Cart
import com.dalsadex.data.domain.GalleryImage
import com.dalsadex.data.domain.ProductBunch
import com.dalsadex.data.domain.ProductSaveExtraInfo
import com.dalsadex.data.domain.ProductsSaveResultState
import com.dalsadex.data.domain.Promo
import com.dalsadex.decoration.SpaceItemDecoration
import com.dalsadex.decoration.createGridSpacesDecoration
import com.dalsadex.event.DialogCloseEvent
import com.dalsadex.event.DialogRetryEvent
import com.dalsadex.event.EventBus
import com.dalsadex.lifecycle.InitializeViewModelFactory
import com.dalsadex.lifecycle.LiveDataState
import com.dalsadex.lifecycle.result.LoaderLiveDataResult
import com.dalsadex.lifecycle.viewmodel.ProductViewModel
import com.dalsadex.lifecycle.viewmodel.SmartProductViewModel
import com.dalsadex.service.CartService
import com.dalsadex.service.PricesService
import com.dalsadex.service.RemoteConfigService
import com.dalsadex.tracking.ErrorTracker
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.ProductBinding
import com.dalsadex.ui.databinding.PreloaderBinding
import com.dalsadex.ui.databinding.ProductShippingItemBinding
import com.dalsadex.util.AnalyticsEventHelper
import com.dalsadex.util.Logger
import com.dalsadex.util.ProductHelper
import com.dalsadex.util.ProductNavigateHelper
import com.dalsadex.util.ViewHelper
import com.dalsadex.util.createEditProductIntent
import com.dalsadex.util.getDisplayedErrorMessage
import com.dalsadex.util.getProductBunches
import com.dalsadex.util.getProductEditActivityClass
import com.dalsadex.util.getProductFrameOptionChoiceColor
import com.dalsadex.util.getProductFrameOptionConfig
import com.dalsadex.util.getProductOptionsConfigs
import com.dalsadex.util.openExternalUrl
import com.dalsadex.util.setPayPalPayLaterMessageTextView
import com.dalsadex.util.setupTextContentCard
import com.dalsadex.view.BlockEventsTouchListener
import com.dalsadex.putExtra
import javax.inject.Inject

/**
 * Shows a product page with all of its details and samples and allows to configure it for editing.
 *
 * If the activity was opened with a shared stream uri, the products are created from that uri
 * instead of opening the image selection.
 */
open class BaseProductFragment : BaseProductCreateFragment(), RelatedProductAdapter.RelatedProductListener, ProductPreviewAdapter.EventListener {
    companion object {
        private val LOG_TAG = "Product"
        /**
         * Delay before each auto-scroll step. startPreviewAutoScroll reposts it after every step,
         * so while nothing pauses the pager the images advance once per interval.
         */
        private val AUTOSCROLL_INTERVAL_IN_MILLISECONDS = 5000L
        /**
         * Message code that handleMessage matches as an auto-scroll step; removeMessages uses it
         * too, so any other handler message sent with this code would be treated as a scroll step.
         */
        private val HANDLER_FEATURED_SCROLLER_ID = 100
        private val FRAGMENT_TAG_ERROR = "Error"
        /**
         * Used both to show the promo dialog and to find it again in onCreate, so a dialog that
         * still exists after recreation gets its listener back.
         */
        private val FRAGMENT_TAG_SELECT_PROMO = "SelectPromo"
        private val FRAGMENT_TAG_POSTCARD_ADDRESS_LIMITS = "PostcardAddressLimits"
    }

    /**
     * Scoped to this fragment. Its factory calls onInitializeViewModel, which initializes it with
     * the activity intent's "Sku" extra, so that extra must be present before the first access or
     * the !! there throws.
     */
    val viewModel: ProductViewModel by viewModels { InitializeViewModelFactory(::onInitializeViewModel) }

    /**
     * Shared with the host activity, so its photo LiveData lives beyond this fragment's view and
     * can be read by other fragments of the same activity.
     */
    val smartViewModel: SmartProductViewModel by activityViewModels()
    /**
     * Set in onCreateView and cleared in onDestroyView; callbacks that can run outside that window
     * read it with a null check instead of !!.
     */
    var binding: ProductBinding? = null
    private var preloaderBinding: PreloaderBinding? = null

    /**
     * Adapter used to display the preview images.
     */
    private var previewAdapter: ProductPreviewAdapter? = null

    /**
     * Adapter used to display the most recent reviews images.
     */
    private var reviewsAdapter: ProductReviewAdapter? = null

    /**
     * This is set if we must load images from the given source uri instead of directly open the
     * edition.
     */
    private var sourceUri: Uri? = null

    /**
     * True if the product config was already loaded at least once for the current view.
     */
    private var isProductConfigLoadNotified = false

    /**
     * True while the images are zoomed (either out or in).
     */
    private var isImagesInZoom = false

    /**
     * True while the user is pinching in or out.
     */
    private var isImagesInPinch = false

    /**
     * True while the user is swiping images.
     */
    private var isImagesInSwipe = false

    /**
     * True if the view pager was scrolled because it's auto-scrolling instead of being a swipe or
     * pinch action.
     */
    private var isImagesAutoScrolling = false

    /**
     * lateinit with an injected setter; reading it before injection throws, and onCreateView
     * already reads the currency symbol from it.
     */
    lateinit var pricesService : PricesService
        @Inject set

    lateinit var productNavigateHelper : ProductNavigateHelper
        @Inject set

    lateinit var cartService : CartService
        @Inject set

    lateinit var errorTracker : ErrorTracker
        @Inject set

    /**
     * Reads the intent flag on every call, defaulting to false. It gates the smart button, smart
     * photo loading and the resume button, which stays hidden in smart mode.
     */
    private fun isSmartProductEnabled(): Boolean {
        return requireActivity().intent.getBooleanExtra("SmartProductEnabled", false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null stream uri changes the flow. onSelectProductImages saves from it directly,
        // the promo dialog is skipped, and onProductsSaved finishes the whole task stack.
        sourceUri = IntentCompat.getParcelableExtra(requireActivity().intent, Intent.EXTRA_STREAM, Uri::class.java)
        // EmojiCompat is initialized with the bundled font on each fragment creation, with emoji
        // style used by default.
        val config = BundledEmojiCompatConfig(requireContext())
        config.setUseEmojiAsDefaultStyle(true)
        EmojiCompat.init(config)

        // initialize promo dialog in product screen
        val fragment = parentFragmentManager.findFragmentByTag(FRAGMENT_TAG_SELECT_PROMO) as? SelectPromoDialogFragment
        // Reattaches the listener to a promo dialog that already exists under the tag, such as one
        // kept across recreation, so its choice still reaches onPromoSelected.
        fragment?.setOnClickListener(::onPromoSelected)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ProductBinding.inflate(inflater, container, false)
        // Runs right after inflation so cached and refreshed Braze cards can be drawn into the
        // content card view, which already exists in binding.
        addCustomTextContentCard()
        setupControlsView(binding!!)
        setupImagesView(binding!!)
        setupReviewsView(binding!!)

        if (isSmartProductEnabled()) {
            AnalyticsEventHelper.trackSmartProductTileClicked(viewModel.catalogSku)
            binding!!.productSmart.visibility = View.VISIBLE
            binding!!.productSmart.setOnClickListener {
                // Null while the config is not loaded or has no pair config; in that case the tap
                // does nothing at all.
                val pairConfig = viewModel.productConfig?.toPairConfig()
                if (pairConfig != null) {
                    AnalyticsEventHelper.onProductSelected(pairConfig.trackingConfig)
                    AnalyticsEventHelper.trackSmartProductCTAClicked(viewModel.catalogSku, (smartViewModel.photosLiveData.value?.data?.isNotEmpty()) == true )
                    val photos = smartViewModel.photosLiveData.value?.data
                    // Editing only starts when the shared photo list has at least one photo;
                    // otherwise a dialog tells the user there are not enough photos. Both branches
                    // still track the CTA click above.
                    if(!photos.isNullOrEmpty()) {
                        viewModel.requestEditProduct(pairConfig.productConfig, pairConfig.variantConfig.sku, null, null, true)
                    } else {
                        MessageDialogFragment.Builder()
                            .setMessage(getString(R.string.not_enough_photos))
                            .build().show(parentFragmentManager, "notEnoughPhotos")
                    }
                }
            }
        }

        // The bottom navigation shows only when remote config enables the navbar cart.
        binding!!.productNavigation.visibility = if (RemoteConfigService.isNavbarCartActive()) View.VISIBLE else View.GONE
        getActivity()?.run {
            // Only a MainNavigationActivity host wires the navigation bar; with other hosts the
            // bar can be visible but stays unwired.
            if (this is MainNavigationActivity) {
                this.initNavigationBar(binding!!.productNavigation as NavigationBarView)
            }
        }

        // The pay-later message text is set only when remote config shows it, using the current
        // currency symbol.
        with(binding!!.productContent.paypalMessage.payLaterPaypal) {
            visibility = if (RemoteConfigService.isPaypalPayLaterMessageInProductVisible()) View.VISIBLE else View.GONE
            if (visibility == View.VISIBLE) {
                setPayPalPayLaterMessageTextView(requireContext(), this, pricesService.currencySymbol)
            }
        }

        return binding!!.root
    }

    /**
     * Slides the toolbar up from below its own height. The toolbar starts INVISIBLE (see
     * setupControlsView) and may not be laid out yet, so it is measured against the screen size
     * with AT_MOST. For example, a measured height of 56px animates the Y offset from 56 to 0.
     */
    private fun animateToolbar(binding: ProductBinding) {
        // Skip the animation if it is already running:
        if (binding.productToolbar.isVisible && binding.productToolbar.animation != null) {
            return
        }

        // Slide up the toolbar:
        binding.productToolbar.let {
            it.visibility = View.VISIBLE
            val displayMetrics = it.resources.displayMetrics
            it.measure(
                View.MeasureSpec.makeMeasureSpec(displayMetrics.widthPixels, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(displayMetrics.heightPixels, View.MeasureSpec.AT_MOST)
            )
            val height = it.measuredHeight

            val animate = TranslateAnimation(0f, 0f, height.toFloat(), 0f)
            // Uses the platform's long animation duration. fillAfter keeps the view at its final
            // position when the animation ends.
            animate.duration = it.resources.getInteger(android.R.integer.config_longAnimTime).toLong()
            animate.fillAfter = true
            it.startAnimation(animate)
        }
    }

    // Activity result launchers
    private val imageRequest = registerForActivityResult(StartActivityForResult(), ::onProductSaveResult)

    /**
     * Observer of editProductLiveData. During LOAD it shows the preloader, on ERROR it shows a
     * dialog, and on FINISH it picks a launch: the smart creator when the data is flagged as smart
     * photos, the resume editor when the data carries an existing bunch, or otherwise the gallery
     * for a new product.
     */
    internal fun onEditProductResult(result: LoaderLiveDataResult<ProductViewModel.ProductEditRequest>?) {
        result ?: return

        // Show the preloader while the edit request is loading:
        binding?.productPreloader?.visibility = if (result.state == LiveDataState.LOAD) View.VISIBLE else View.GONE

        // Show error message:
        if (result.state == LiveDataState.ERROR) {
            // The dialog uses event id 60, which eventListener doesn't handle, so closing it
            // simply leaves the user on this screen.
            showDialogFragmentIfNotExist("EditProductError") {
                val context = requireContext()
                MessageDialogFragment.Builder()
                    .setEventId(60)
                    .setMessage(getDisplayedErrorMessage(context, result.error!!))
                    .build()
            }
            return
        }

        // Open the product images activity:
        if (result.state == LiveDataState.FINISH) {
            // FINISH is assumed to carry data; the !! throws if it doesn't.
            if (result.data!!.isSmartPhotos) {
                openSmartProductCreator(result.data!!.layoutsConfigs, result.data!!.backgroundConfig, result.data!!.productConfig, result.data!!.variantSku)
            } else {
                // check if we have an editing session in progress:
                val bunch = result.data!!.bunch
                if (bunch != null) {
                    resumeEditProduct(result.data!!.layoutsConfigs, result.data!!.backgroundConfig, result.data!!.productConfig, bunch)
                } else {
                    openGalleryActivity(result.data!!.layoutsConfigs, result.data!!.backgroundConfig, result.data!!.productConfig, result.data!!.variantSku, result.data!!.frameColor, result.data!!.minLimit)
                }
            }
        }
    }

    /**
     * Recomputes auto-scroll and pager input from the touch flags. Pinch or zoom stops scrolling,
     * locks paging and hides the indicator. A swipe only stops scrolling. When all flags are
     * false, scrolling restarts unless the adapter reports a video item.
     */
    private fun onImagesTouchChange() {
        val binding = binding ?: return

        if (isImagesInPinch || isImagesInZoom) {
            stopPreviewAutoScroll()
        } else if (isImagesInSwipe) {
            stopPreviewAutoScroll()
        } else if (previewAdapter?.isVideoItem() == false) {
            // startPreviewAutoScroll also refuses when there are fewer than two items, so a single
            // image never scrolls.
            startPreviewAutoScroll()
        }

        // Disable the images paging while zooming or pinching:
        binding.productPreview.productImages.isUserInputEnabled = !(isImagesInPinch || isImagesInZoom)
        binding.productPreview.productImagesIndicator.visibility = if (isImagesInPinch || isImagesInZoom) View.GONE else View.VISIBLE
    }

    /**
     * Called when the product config is loaded.
     */
    internal fun onProductLoadResult(result: LoaderLiveDataResult<PreloadedData<ProductConfig>>?) {
        // While the view is gone nothing is updated. LiveData hands the latest value to the next
        // view's observer, so no result is lost.
        val binding = binding ?: return

        val productConfig = result?.data?.data

        // Show error message if nothing was preloaded (will finish the activity):
        if (result?.state == LiveDataState.ERROR && productConfig == null) {
            // The dialog only appears when no config at all was preloaded; an error that still
            // comes with cached data falls through and shows that data. Event id 55 makes retry
            // reload the product and close finish the activity (see eventListener).
            showDialogFragmentIfNotExist("LoadProductError") {
                MessageDialogFragment.Builder()
                    .setEventId(55)
                    .setMessage(getDisplayedErrorMessage(binding.root.context, result.error!!, R.string.product_view_unavailable))
                    .setDeclineButton(getString(R.string.dialog_button_cancel))
                    .setAcceptButton(getString(R.string.dialog_button_retry))
                    .build()
            }
            return
        }

        // The preloader covers the screen and blocks touches until a config exists.
        binding.productPreloader.visibility = if (productConfig == null) View.VISIBLE else View.GONE


        // Redraws on the first delivery for this view and whenever the data changed. A later
        // FETCHED_NOT_CHANGED result is skipped because the views already show that config; for
        // example, a cached config is drawn and then an unchanged network result is ignored.
        if (productConfig != null && !(isProductConfigLoadNotified && result?.data?.state == PreloadedState.FETCHED_NOT_CHANGED)) {
            // Runs once per view, because onDestroyView resets the flag. It records whether a text
            // content card had arrived by this point and tracks the screen as opened.
            if (!isProductConfigLoadNotified) {
                propertiesService.setHasTextContentCard(latestTextContentCard != null)
                propertiesService.addContentCardId(latestTextContentCard?.id)
                productConfig.toPairConfig()?.let { pairConfig ->
                    AnalyticsEventHelper.onProductScreenOpened(pairConfig)
                }
            }
            isProductConfigLoadNotified = true

            previewAdapter?.let {
                // Update the preview images:
                it.setItems(productConfig.previews.orEmpty())
                // The page indicator shows only with two or more previews.
                binding.productPreview.productImagesIndicator.visibility = if (it.itemCount > 1) View.VISIBLE else View.GONE
            }
            reviewsAdapter?.let {
                // Update the review images:
                it.setItems(productConfig.reviews.orEmpty())
                binding.productContent.productReviewsIndicator.visibility = if (it.itemCount > 1) View.VISIBLE else View.GONE
            }
            setupDescriptionView(binding, productConfig)
            setupRelatedProductsView(binding, productConfig)
            setupTechView(binding, productConfig)
            // Must run before updateResumeEditProduct, which copies this enabled state to the
            // resume button.
            binding.productNext.isEnabled = viewModel.isProductConfigValid(productConfig)

            updateResumeEditProduct()
            // Called on every redraw; animateToolbar itself skips an animation that is already
            // running.
            animateToolbar(binding)
            // Only acts in smart mode, and it starts a new photo load on each redraw.
            setupSmartProduct(binding, productConfig)
        }
    }

    /**
     * Called when the smart product photos are loaded.
     */
    internal fun onSmartProductPhotosResult(result: LoaderLiveDataResult<List<GalleryImage>>?) {
        // The smart button is enabled only after the photos finish loading, so LOAD, ERROR and a
        // null result all disable it. The spinner shows only during LOAD.
        val binding = binding ?: return

        binding.productSmart.isEnabled = result?.state == LiveDataState.FINISH
        binding.productSmartProgress.visibility = if (result?.state == LiveDataState.LOAD ) View.VISIBLE else View.GONE
    }

    private fun setupDescriptionView(binding: ProductBinding, productConfig: ProductConfig) {
        // Use the first product price information:
        val productPriceConfig = productConfig.prices?.firstOrNull()

        with(binding.productContent) {
            productTitle.text = productConfig.name
            productQuantityUnit.text = productPriceConfig?.label
            // The price comes from the first price entry, adjusted for the current currency; a
            // missing entry passes null to getDisplayPrice.
            productPrice.text = ViewHelper.getDisplayPrice(pricesService.currency, productPriceConfig?.adjustedPrice?.get(pricesService.currency))
            productPriceDetails.setOnClickListener(::onDetailedPriceClick)

            // The extra-photo price text is kept in the view's tag for onDetailedPriceClick. The
            // button is hidden when this text is null or empty, so a click always finds a
            // non-empty string.
            val extraPhotoPrice = viewModel.getExtraPhotoPrice(binding.root.context, productConfig)
            productPriceDetails.tag = extraPhotoPrice
            productPriceDetails.visibility = if (extraPhotoPrice?.isNotEmpty() == true) View.VISIBLE else View.GONE

            // Check if the product view type is external:
            val isExternal = productConfig.viewType?.type == ProductViewType.EXTERNAL
            // External products have no shipping list.
            productShippingItems.visibility = if (!isExternal) View.VISIBLE else View.GONE

            // Clean the shipping cost view children when it's external:
            if (isExternal) {
                // Clearing the rows also keeps the childCount check below from counting rows left
                // over from an earlier shipping result.
                productShippingItems.removeAllViews()
            }

            productDescription.text = productConfig.description
            productShippingDescription.text = productConfig.shipping?.description
            // The title shows with a shipping config or existing rows; onShippingCostLoadResult
            // recomputes it when costs arrive.
            productShippingDescriptionTitle.visibility = if (productConfig.shipping != null || productShippingItems.childCount > 0) View.VISIBLE else View.GONE

            var isEligibleProduct = false
            // Eligibility is checked only against the first variant's sku, and an empty sku is
            // used when there are no variants.
            if(RemoteConfigService.isSubscriptionFeatureActive()) {
                val sku = productConfig.variants.firstOrNull()?.sku.orEmpty()
                isEligibleProduct = ProductHelper.isSubscriptionPrintEligibleProduct(sku)
            }
            productSubscriptionPrintEligible.visibility = if(isEligibleProduct) View.VISIBLE else View.GONE
        }
    }

    /**
     * Creates the preview adapter with this fragment as its EventListener, which receives zoom and
     * touch callbacks. It also registers the page callback that tracks swipes and links the tab
     * indicator. The indicator stays hidden until a load shows at least two images.
     */
    private fun setupImagesView(binding: ProductBinding) {
        previewAdapter = ProductPreviewAdapter(this)
        binding.productPreview.productImages.let { viewPager ->
            viewPager.adapter = previewAdapter
            viewPager.registerOnPageChangeCallback(PreviewChangeListener())
            // The configure lambda is empty, so the tabs get no text or icon.
            TabLayoutMediator(binding.productPreview.productImagesIndicator, viewPager, true, true) { _, _ ->
            }.attach()
            binding.productPreview.productImagesIndicator.visibility = View.GONE
        }
    }

    /**
     * Rebuilds the adapter on every load. The selection prefers a related item with the product's
     * own sku, and otherwise takes the first related item whose sku is one of the product's
     * variants. For example, with sku "A", variants "A1" and "A2", and related items [B, A2], the
     * selection is index 1. With no match, -1 is passed.
     */
    private fun setupRelatedProductsView(binding: ProductBinding, productConfig: ProductConfig) {
        binding.productContent.productRelatedVariants.let {
            val items = productConfig.relatedGroup?.products.orEmpty()

            // Index of the related item whose sku equals the product's own sku.
            var selectedItemPosition = items.indexOfFirst { productConfig.sku == it.sku }
            if (selectedItemPosition == -1) {
                selectedItemPosition = items.indexOfFirst { productConfig.variants.any { config -> config.sku == it.sku } }
            }

            // Show only when there are items to select
            it.visibility = if (items.isNotEmpty()) View.VISIBLE else View.GONE

            // Setup the adapter
            it.adapter = RelatedProductAdapter().also { adapter ->
                adapter.setListener(this)
                adapter.setItems(items)
                adapter.setSelectedItem(selectedItemPosition)
            }
        }
    }

    /**
     * The cast relies on setupControlsView having set a ProductTechAdapter, which onCreateView
     * does before any load.
     */
    private fun setupTechView(binding: ProductBinding, productConfig: ProductConfig) {
        binding.productContent.productTechTitle.visibility = if (productConfig.techInfo.isNullOrEmpty()) View.GONE else View.VISIBLE

        (binding.productContent.productTechItems.adapter as ProductTechAdapter).let { adapter ->
            adapter.items = productConfig.techInfo.orEmpty()
        }
    }

    /**
     * Shows the resume button when the first variant's cart holds a project of this catalog sku
     * that isn't updating, and never in smart mode. Any exception is logged and leaves the button
     * as it was.
     */
    private fun updateResumeEditProduct() {
        try {
            val binding = binding ?: return

            var isResumeEnabled = false
            val productConfig = viewModel.productConfig
            if (productConfig != null && productConfig.variants.isNotEmpty()) {
                // Take the cart of the first variant to check for progressing bunches:
                val firstVariantSku = productConfig.variants.first().sku
                // Only the first variant's cart is searched for unfinished projects.
                val items = cartService.getCart(firstVariantSku)

                // Check if there is at least one not updating so it can resume it:
                val sameLayoutsBunches = getSimilarProjects(productConfig, items)
                isResumeEnabled = sameLayoutsBunches.any { !productService.isProductUpdating(items, it.mainProduct.id) }
            }

            binding.productResume.visibility = if (isResumeEnabled && !isSmartProductEnabled()) View.VISIBLE else View.GONE
            // Mirrors the next button, so the resume button is disabled while the config is
            // invalid.
            binding.productResume.isEnabled = binding.productNext.isEnabled
        } catch (e: Exception) {
            Logger.error(LOG_TAG, "Failed to resume editing product", e)
        }
    }

    /**
     * Uses !! because onResume only follows a created view here.
     */
    override fun onResume() {
        super.onResume()

        // Restart the preview autoscroll:
        binding!!.productPreloader.visibility = if (viewModel.productConfig == null) View.VISIBLE else View.GONE
        val position = binding!!.productPreview.productImages.currentItem
        // On a video page the item is refreshed with notifyItemChanged and auto-scroll stays off;
        // otherwise the scroll that onPause stopped is restarted.
        if (previewAdapter!!.isVideoItem(position)) {
            previewAdapter!!.notifyItemChanged(position)
        } else {
            startPreviewAutoScroll()
        }

        // Refresh the resume button state:
        updateResumeEditProduct()
    }

    /**
     * Called when the shipping cost is loaded.
     */
    open fun onShippingCostLoadResult(result: LoaderLiveDataResult<List<ProductShippingCost>>?) {
        // Rebuilds the shipping rows. Any state other than LOAD, including a null result, clears
        // the old rows first, while during LOAD the previous rows stay on screen.
        val binding = binding ?: return

        // Clean up the list in any case and re-create it in case of data:
        if (result?.state != LiveDataState.LOAD) {
            binding.productContent.productShippingItems.removeAllViews()
        }
        result?.data?.let {
            val currency = pricesService.currency
            val inflater = layoutInflater

            // Show the shipping title when there are items or a description:
            binding.productContent.productShippingDescriptionTitle.visibility =
                if (it.isNotEmpty() || binding.productContent.productShippingDescription.text.isNotEmpty()) View.VISIBLE else View.GONE

            it.forEach { item ->
                val shippingItemBinding = ProductShippingItemBinding.inflate(inflater, binding.productContent.productShippingItems, false)
                shippingItemBinding.productShippingItemTitle.text = item.name
                // The price line is filled only when the prices map has an entry for the current
                // currency, and it is formatted as a "from" price.
                item.prices?.run {
                    get(currency)?.toDouble()?.run {
                        shippingItemBinding.productShippingItemPrice.text = getString(R.string.delivery_price_from, ViewHelper.getDisplayPrice(currency, this))
                    }
                }
                binding.productContent.productShippingItems.addView(shippingItemBinding.root)
            }
        }
    }

    /**
     * Sets up the reviews view.
     */
    open fun setupReviewsView(binding: ProductBinding) {
        // Open so subclasses can replace the reviews setup. The indicator stays hidden until a
        // load has at least two review images.
        reviewsAdapter = ProductReviewAdapter()
        binding.productContent.productReviews.adapter = reviewsAdapter

        TabLayoutMediator(binding.productContent.productReviewsIndicator, binding.productContent.productReviews, true, true) { _, _ ->
        }.attach()
        binding.productContent.productReviewsIndicator.visibility = View.GONE
    }

    /**
     * The latest matching Braze text card. processAndDisplayContentCard writes it and then posts
     * the drawing to the UI thread, and the first product load reads it for tracking.
     */
    var latestTextContentCard: TextAnnouncementCard? = null

    /**
     * Suppressed because the touch listeners below consume events without calling performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupControlsView(binding: ProductBinding) {
        // Reset the images zoom when touching the content:
        binding.productContent.root.setOnTouchListener { _, _ ->
            // Reset zoom in case of enabled:
            if (isImagesInZoom) {
                previewAdapter?.let {
                    // Finds the current page's view through the adapter's tag and resets its zoom,
                    // which in turn leads to onPreviewZoomChange.
                    binding.productPreview.productImages.findViewWithTag<View>(it.getItemTag(binding.productPreview.productImages.currentItem))?.let { view ->
                        it.resetZoomForView(view)
                    }
                }
            }
            // Consumes every touch that reaches the content root, so the root's touches end here.
            return@setOnTouchListener true
        }

        // Ignore product and navigation touches when in loading
        binding.productPreloader.setOnTouchListener(BlockEventsTouchListener())

        // Setup the related products list view settings:
        binding.productContent.productRelatedVariants.let {
            // Add the spacing between the related products:
            val spacing = resources.getDimensionPixelSize(R.dimen.normal_padding)
            // Horizontal spacing of normal_padding between related product items.
            it.addItemDecoration(SpaceItemDecoration(spacing, 0))
        }

        // Setup the tech settings:
        binding.productContent.productTechItems.let {
            // Ignore touches on the tech items
            it.setOnTouchListener(BlockEventsTouchListener())
            // Set the adapter view:
            it.adapter = ProductTechAdapter()

            // Add the grid spacing:
            it.addItemDecoration(createGridSpacesDecoration(
                it.resources.getDimensionPixelSize(R.dimen.larger_padding),
                it.resources.getDimensionPixelSize(R.dimen.big_padding)
            ))
        }

        // Setup the resume product edit:
        binding.productResume.setOnClickListener(::onResumeClick)
        // Both click handlers are attached once per view.
        binding.productNext.setOnClickListener(::onNextClick)
        // Starts INVISIBLE so animateToolbar can slide it in after the first load.
        binding.productToolbar.visibility = View.INVISIBLE
    }

    /**
     * Braze text cards come from two sources: the cache is shown right away, and refreshed cards
     * arrive through contentCardsUpdatedSubscriber after requestContentCardsRefresh.
     */
    private fun addCustomTextContentCard() {
        // remove existing subscriptions (in case we are opening the same screen again)
        removeContentCardSubscription()

        // Subscribing with the same subscriber object is what lets removeContentCardSubscription
        // remove it later.
        Braze.getInstance(requireContext()).subscribeToContentCardsUpdates(contentCardsUpdatedSubscriber)
        val cachedCards = Braze.getInstance(requireContext()).getCachedContentCards()
        if (cachedCards?.isNotEmpty() == true) {
            Logger.debug("CACHED_CARDS", cachedCards.toString())
            processAndDisplayContentCard(cachedCards)
        }

        Braze.getInstance(requireContext()).requestContentCardsRefresh()
    }

    /**
     * Takes the first TextAnnouncementCard whose "card_id" extra equals "product_text_card". When
     * the card also has a "card_product" extra, that text must contain the intent's "Sku". For
     * example, "SKU1,SKU2" accepts Sku "SKU1".
     */
    private fun processAndDisplayContentCard(result: List<Card>) {
        val textCard = result.filterIsInstance<TextAnnouncementCard>()
        val customTextCard = textCard.firstOrNull { card -> card.extras["card_id"] == "product_text_card" } ?: return
        if (customTextCard.extras.containsKey("card_product")) {
            // Throws when the intent has no "Sku" extra, which the view model init already
            // requires.
            val detailSku = requireActivity().intent.getStringExtra("Sku")!!
            val productCard = customTextCard.extras["card_product"]
            // A "card_product" key with a null value gives null == false, which is false, so such
            // a card is still accepted.
            if (productCard?.contains(detailSku) == false) {
                return
            }
        }
        latestTextContentCard = customTextCard

        // display card on dedicated view
        requireActivity().runOnUiThread {
            binding?.productContent?.productContentCard?.let{ view->
                setupTextContentCard(latestTextContentCard, view, "Content card product")
            }
        }
    }

    /**
     * Releases every view-bound object. Resetting isProductConfigLoadNotified makes the next view
     * redraw fully and track the screen opening again.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        EventBus.unregister(eventListener)
        binding = null
        preloaderBinding = null
        previewAdapter = null
        reviewsAdapter = null
        isProductConfigLoadNotified = false

        removeContentCardSubscription()
    }

    /**
     * Must pass the same subscriber instance that addCustomTextContentCard subscribed.
     */
    private fun removeContentCardSubscription() {
        Braze.getInstance(requireContext()).removeSingleSubscription(contentCardsUpdatedSubscriber, ContentCardsUpdatedEvent::class.java)
    }

    /**
     * EventBus is registered before any dialog can be shown from the observers. Observers attached
     * right after loadProduct still receive results already posted, because LiveData delivers its
     * latest value on observe.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        EventBus.register(eventListener)

        // Attach the ViewModel events:
        viewModel.loadProduct()
        viewModel.productLiveData.observe(viewLifecycleOwner, Observer(::onProductLoadResult))
        viewModel.shippingCostLiveData.observe(viewLifecycleOwner, Observer(::onShippingCostLoadResult))
        viewModel.editProductLiveData.observe(viewLifecycleOwner, Observer(::onEditProductResult))
        smartViewModel.photosLiveData.observe(viewLifecycleOwner, Observer(::onSmartProductPhotosResult))
    }

    /**
     * Stops pending scroll messages while the screen is not resumed; onResume restarts them.
     */
    override fun onPause() {
        super.onPause()

        // Stop the preview autoscroll:
        stopPreviewAutoScroll()
    }

    /**
     * With a shared uri, finishAffinity closes this activity and those below it with the same
     * affinity. Otherwise the base handling runs, and a saved project refreshes the resume button.
     */
    override fun onProductsSaved(
        result: ProductsSaveResultState
    ) {
        // When created from a shared uri, finish the complete activity stack.
        if (sourceUri != null) {
            activity?.finishAffinity()
        } else {
            super.onProductsSaved(result)
            if (result.isProject) {
                updateResumeEditProduct()
            }
        }
    }

    /**
     * Triggered by the auto scroll message to scroll the images to the next one.
     */
    override fun handleMessage(msg: Message): Boolean {
        // Advances the preview pager and wraps at the end. For example, with 3 items and current
        // index 2, the next position is 0.
        when (msg.what) {
            HANDLER_FEATURED_SCROLLER_ID -> {
                if (isImagesInZoom) {
                    // No repost while zoomed; onImagesTouchChange restarts scrolling when the zoom
                    // ends.
                    return true
                }

                val binding = binding ?: return true
                val count = binding.productPreview.productImages.adapter?.itemCount ?: 0
                // With fewer than two items the message chain stops.
                if (count < 2) {
                    return true
                }

                var position = binding.productPreview.productImages.currentItem+1
                if (position >= count) {
                    position = 0
                }

                // The flag is set around setCurrentItem so that scroll-state changes dispatched
                // during the call are not counted as a user swipe in PreviewChangeListener.
                isImagesAutoScrolling = true
                binding.productPreview.productImages.setCurrentItem(position, true)
                isImagesAutoScrolling = false
                // Reposts the next step unless the adapter reports a video item, which keeps one
                // message chain alive.
                if (previewAdapter?.isVideoItem() == false) {
                    startPreviewAutoScroll()
                }
                return true
            }
        }
        // Any other message code is reported as not handled.
        return false
    }

    /**
     * Triggered when the product preview touch state changes.
     */
    override fun onPreviewTouchEvent(stop: Boolean, start: Boolean) {
        // The outer scroll is enabled when a touch stops, disabled when a pinch starts, and
        // otherwise enabled only when not zoomed.
        binding?.productScroll.let { it?.isScrollingEnabled = stop || (!start && isImagesInZoom == false) }

        // Handle the pinching and zooming by disabling the scrolling in some situations when we pinch:
        if (stop) {
            isImagesInPinch = false
            onImagesTouchChange()
        } else if (start) {
            isImagesInPinch = true
            onImagesTouchChange()
        }
    }

    /**
     * Only a real change updates the flag and recomputes the touch state.
     */
    override fun onPreviewZoomChange(value: Boolean) {
        if (isImagesInZoom != value) {
            isImagesInZoom = value
            onImagesTouchChange()
        }
    }

    /**
     * Called as result of the [frameRequest].
     */
    private fun onFrameSelectionResult(result: ActivityResult) {
        // Only RESULT_OK with data continues, passing the chosen variant sku and frame color; a
        // cancel leaves the screen as it is. A frame chosen here skips the promo step.
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                if (result.data != null) {
                    onSelectProductImages(result.data?.getStringExtra("VariantSku"), result.data?.getStringExtra("FrameColor"))
                }
            }
        }
    }

    /**
     * Starts the auto scroll messages.
     */
    private fun startPreviewAutoScroll() {
        // Removing and then sending keeps at most one pending scroll message. The swipe flag is
        // not checked here, but callers stop scrolling during swipes.
        if (isImagesInZoom) {
            return
        }
        if (isImagesInPinch) {
            return
        }
        if ((previewAdapter?.itemCount ?: 0) < 2) {
            return
        }

        // Remove the previous messages:
        handler.removeMessages(HANDLER_FEATURED_SCROLLER_ID)

        // Start scroll every 5s:
        handler.sendEmptyMessageDelayed(HANDLER_FEATURED_SCROLLER_ID, AUTOSCROLL_INTERVAL_IN_MILLISECONDS)
    }

    /**
     * Stops the auto scroll messages.
     */
    private fun stopPreviewAutoScroll() {
        handler.removeMessages(HANDLER_FEATURED_SCROLLER_ID)
    }

    /**
     * The tag is the extra-photo price text stored by setupDescriptionView; the button is only
     * visible when that text is non-empty.
     */
    private fun onDetailedPriceClick(view: View) {
        MessageDialogFragment.Builder()
            .setTitle(getString(R.string.product_pricing_quantity_title))
            .setMessage(view.tag as String)
            .build().show(parentFragmentManager, "detailedPrice")
    }

    /**
     * Watches the preview pager: a selected video page stops auto-scroll, and user scroll states
     * set isImagesInSwipe.
     */
    inner class PreviewChangeListener : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)

            previewAdapter?.let {
                // The adapter is told about the selection before the video check.
                it.onPageSelected(position)
                if (it.isVideoItem(position)) {
                    stopPreviewAutoScroll()
                }
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)

            // Start or stop scrolling when user is swiping it:
            if (!isImagesAutoScrolling) {
                val value = state != ViewPager2.SCROLL_STATE_IDLE
                // Only a change in the swipe state recomputes the touch state.
                if (isImagesInSwipe != value) {
                    isImagesInSwipe = value
                    onImagesTouchChange()
                }
            }
        }
    }

    /**
     * A related item tap hands the item to the view model's switchRelatedProduct.
     */
    override fun onItemClick(item: RelatedProductConfig) {
        viewModel.switchRelatedProduct(item)
    }

    private fun setupSmartProduct(binding: ProductBinding, productConfig: ProductConfig) {
        // Returns at once when the smart flag is off.
        if (!isSmartProductEnabled()) return

        // Only if there are related products defined
        productConfig.relatedProducts?.type?.run {
            // The CTA text is looked up by the locale_language string; a missing entry sets null
            // text.
            val lc = getString(R.string.locale_language)
            binding.productSmart.text = cta?.get(lc)
            smartViewModel.loadPhotos(this)
        }
    }

    /**
     * Called to prepare the selection of the product images, it can perform additional actions
     * when creating the project, offering the user to select the frame or a promo.
     */
    fun onPrepareSelectProductImages() {
        // Starts the image selection chain. A frame choice takes over the flow. Otherwise the
        // promo dialog is shown when allowed, and any other case goes straight to
        // onPromoSelected(null).
        val productConfig = viewModel.productConfig ?: return
        val pairConfig = productConfig.toPairConfig() ?: return

        // check frame options.
        if (selectProductFrame(pairConfig.variantConfig.sku)) {
            return
        }

        // if promo exists on the product and user doesn't have an active subscription
        if (sourceUri == null && pricesService.hasProductPromos(pairConfig.variantConfig.sku) && !propertiesService.isUserHaveActiveSubscription()) {
            SelectPromoDialogFragment.createInstance(productConfig, pairConfig.variantConfig.sku)
                .setOnClickListener(::onPromoSelected)
                .show(parentFragmentManager, FRAGMENT_TAG_SELECT_PROMO)
        } else {
            // call `onPromoSelected(...)` with null minQuantity by default.
            onPromoSelected(null)
        }
    }

    /**
     * Keeps only cart entries that are projects of this catalog sku and groups them into bunches.
     */
    private fun getSimilarProjects(productConfig: ProductConfig, items: Cart): List<ProductBunch> {
        return items.filter { it.isProject && it.sku.catalogSku == productConfig.sku }.run {
            getProductBunches()
        }
    }

    /**
     * Returns true when it took over the flow. Only product types tagged "framed" with a frame
     * option qualify. With exactly one frame item it selects that item's color directly; with none
     * or several it opens FrameSelectionActivity, logging a warning when the list is empty.
     */
    private fun selectProductFrame(sku: String): Boolean {
        // get current product config.
        val productConfig = viewModel.productConfig
        if (productConfig == null || !productConfig.type.isHasTag("framed")) {
            return false
        }

        // get product option config to verify if we have 'frame' product option.
        val variantConfig = productConfig.getVariantConfig(sku) ?: return false
        val productOptionConfig = getProductFrameOptionConfig(variantConfig) ?: return false
        if (productOptionConfig.items.size == 1) {
            // select frame selection by default.
            onSelectProductImages(sku, getProductFrameOptionChoiceColor(productOptionConfig.items.first()))
        } else {
            if (productOptionConfig.items.isEmpty()) {
                Logger.warn(LOG_TAG, "No frame option provided for the product $sku")
            }
            frameRequest.launch(FrameSelectionActivity.createIntent(requireContext(), variantConfig))
        }
        return true
    }

    /**
     * Called by [SelectPromoDialogFragment] when a promo is selected or not.
     */
    internal fun onPromoSelected(promo: Promo?) {
        // call onSelectProductImages with given minQuantity if promo is present.
        onSelectProductImages(minLimit = promo?.minQuantity)
    }


    /**
     * Called to specify the product images source to open the edit screen.
     */
    private fun onSelectProductImages(variantSku: String? = null, frameColor: String? = null, minLimit: Int? = null) {
        // A null variantSku lets toPairConfig pick the variant; without a pair config nothing
        // happens. With a shared uri the products are saved from it, and otherwise the edit
        // request result arrives in onEditProductResult.
        val productConfig = viewModel.productConfig ?: return
        val pairConfig = productConfig.toPairConfig(variantSku) ?: return

        AnalyticsEventHelper.onProductSelected(pairConfig.trackingConfig)

        val uri = sourceUri
        if (uri != null) {
            // Takes the shared URI as image source to skip the selection:
            val finishAction = viewModel.scheduleSaveProductsBySharedUri(productConfig, pairConfig.variantConfig, uri)
            // The save result of the shared-uri flow is observed here rather than through
            // editProductLiveData.
            setupSaveProductsObserver(finishAction)
            return
        }

        viewModel.requestEditProduct(pairConfig.productConfig, pairConfig.variantConfig.sku, frameColor, minLimit)
    }

    /**
     * Called when the user wants to proceed to select layouts on the [GalleryActivity].
     */
    private fun openGalleryActivity(layoutsConfigs: Map<String, LayoutsConfig>, backgroundConfig: ProductBackgroundConfig?, productConfig: ProductConfig, variantSku: String, frameColor: String? = null, minLimit: Int? = null) {
        // Preloads option images before the gallery opens, then launches it through imageRequest.
        preloadOptionsImages(variantSku)
        val galleryActivityBuilder = GalleryActivity.Builder(layoutsConfigs, backgroundConfig, productConfig, variantSku)
        val wrappedIntent = galleryActivityBuilder.createNewProductIntent(requireContext(), frameColor, minLimit)
        imageRequest.launch(wrappedIntent)
    }

    /**
     * Preloads in cache all available option images for the given variant so they don't have to
     * download them while the user selects.
     */
    private fun preloadOptionsImages(variantSku: String) {
        // Collects unique, non-empty preview URLs. For the "content" option, each item id is
        // matched to a variant sku, and that variant's "border_type" item previews are used; for
        // other options, the item previews are used directly. The set removes duplicates before
        // Glide preloads them into its cache.
        val productConfig = viewModel.productConfig ?: return

        val optionsConfigs = getProductOptionsConfigs(requireContext(), variantSku, productConfig)

        if (optionsConfigs.isNotEmpty()) {
            val urls = mutableSetOf<String>()

            // Find out every possible selectable image from every possible option:
            optionsConfigs.forEach { optionConfig ->
                if (optionConfig.id == "content") {
                    // For every variant available under the product, get their frame options, and
                    // every option item available for such frames:
                    optionConfig.items.forEach {
                        // Try to find the real variant config:
                        val variantConfig = productConfig.variants.firstOrNull { variantConfig ->
                            variantConfig.sku == it.id
                        }
                        if (variantConfig != null) {
                            variantConfig.options?.find { optionConfig ->
                                optionConfig.id == "border_type"
                            }?.items?.forEach {
                                it.preview?.url?.takeIf { url ->
                                    url.isNotEmpty()
                                }?.run {
                                    urls.add(this)
                                }
                            }
                        }
                    }
                } else {
                    optionConfig.items.forEach {
                        it.preview?.url?.takeIf { url ->
                            url.isNotEmpty()
                        }?.run {
                            urls.add(this)
                        }
                    }
                }
            }

            // Preload every found image into the cache:
            val glide = Glide.with(requireContext())
            urls.forEach {
                glide.load(it).preload()
            }
        }
    }

    /**
     * Creates the intent to edit a product.
     */
    private fun createEditProductIntent(layoutsConfigs: Map<String, LayoutsConfig>, backgroundConfig: ProductBackgroundConfig?, productConfig: ProductConfig, variantSku: String, frameColor: String?): Intent {
        // The editor activity class depends on the product type and variant. This member overload
        // takes a frame color; resumeEditProduct's call, which passes a Context and a bunch,
        // resolves to the imported function instead.
        val editActivityClass = getProductEditActivityClass(productConfig.type, variantSku)
        val intent = Intent(context, editActivityClass)
        intent.putExtra("LayoutsConfigs", layoutsConfigs)
        intent.putExtra("ProductConfig", productConfig)
        intent.putExtra("VariantSku", variantSku)
        intent.putExtra("ProductBackgroundConfig", backgroundConfig)
        intent.putExtra("ProjectEnabled", true)
        // FrameColor is only added when it is non-empty.
        if (!frameColor.isNullOrEmpty()) {
            intent.putExtra("FrameColor", frameColor)
        }
        return intent
    }

    /**
     * Called to launch a new smart product editing.
     */
    private fun openSmartProductCreator(layoutsConfigs: Map<String, LayoutsConfig>, backgroundConfig: ProductBackgroundConfig?, productConfig: ProductConfig, variantSku: String) {
        // A progress item is saved first so the editor can open it by "ProductEditId". The !!
        // throws when layoutsConfigs has no entry for the variant.
        val productSku = productConfig.getSku(variantSku)
        val editInfo = smartViewModel.getEditInfo(productSku)
        val productType = productConfig.type

        // Create the progress item first and then redirect onto the edition screen of that
        // newly created item:
        productService.saveProducts(productType, layoutsConfigs[variantSku]!!, editInfo, ProductSaveExtraInfo(false, false, false, false, false))
        val intent = createEditProductIntent(layoutsConfigs, backgroundConfig, productConfig, variantSku, null)
        intent.putExtra("ProductEditId", editInfo.id)
        imageRequest.launch(intent)
    }

    /**
     * Called when the user wants to proceed to resume the edition for the given bunch.
     */
    private fun resumeEditProduct(layoutsConfigs: Map<String, LayoutsConfig>, backgroundConfig: ProductBackgroundConfig?, productConfig: ProductConfig, bunch: ProductBunch) {
        // On failure the error is logged, a dialog is shown and nothing is launched.
        val intent: Intent

        try {
            // Launch the edit Activity in resume mode:
            intent = createEditProductIntent(requireContext(), layoutsConfigs, backgroundConfig, null, productConfig, bunch)
        } catch (e: Exception) {
            errorTracker.logError(LOG_TAG, e, e.toString())

            // Show error message:
            MessageDialogFragment.Builder()
                .setMessage(getString(R.string.generic_error_update))
                .build().show(parentFragmentManager, "EditProductError")
            return
        }

        imageRequest.launch(intent)
    }

    // Click Methods
    private fun onNextClick(view: View) {
        // If external product url, use native browser for it
        val productConfig = viewModel.productConfig
        // The order is: an external view type first, then the postcard address-limits dialog
        // (event id 170, whose retry marks it shown and continues), then the normal image
        // selection.
        if (productConfig?.viewType?.type == ProductViewType.EXTERNAL) {
            // The !! is safe because the line above checked viewType.
            openExternalProductView(productConfig.viewType!!)
        } else if(viewModel.shouldShowPostcardsAddressLimits()){
            PostcardAddressLimitsFragmentDialog.createInstance(170, null)
                .show(parentFragmentManager, FRAGMENT_TAG_POSTCARD_ADDRESS_LIMITS)
        } else {
            onPrepareSelectProductImages()
        }
    }

    /**
     * With no unfinished projects the button hides itself and acts like next. With several, the
     * home screen opens on the projects tab and this activity finishes. With exactly one, that
     * bunch is resumed.
     */
    private fun onResumeClick(view: View) {
        val productConfig = viewModel.productConfig
        val unfinishedProjects = productConfig?.takeIf { it.variants.isNotEmpty() }
            ?.run { getSimilarProjects(this, cartService.getCart(variants.first().sku)) }.orEmpty()
        if(unfinishedProjects.isEmpty()) {
            view.visibility = View.GONE
            // onNextClick doesn't use its view argument; productNext only satisfies the signature.
            binding?.productNext?.let(::onNextClick)
        } else if(unfinishedProjects.size>1) {
            // show the unfinished projects in the home projects tab
            propertiesService.setNavigationHomeTab("projectsTab")
            startActivity(Intent(context, HomeActivity::class.java))
            activity?.finish()
        } else {
            // resume unfinished project
            viewModel.productConfig?.run { viewModel.requestEditProduct(this, unfinishedProjects.first()) }
        }
    }

    /**
     * The activity closes after any single product is saved.
     */
    override fun onProductSaved(productId: String) {
        super.onProductSaved(productId)

        // Simply close the product to start a new one:
        activity?.finish()
    }

    /**
     * Opens the given product config external view.
     */
    private fun openExternalProductView(productViewTypeConfig: ProductViewTypeConfig) {
        // Track the event:
        viewModel.trackingConfig?.let {
            AnalyticsEventHelper.onProductSelected(it)
        }

        // An empty URL and a failure to open it both end in a toast with the exception message.
        try {
            if (productViewTypeConfig.url.isNullOrEmpty()) {
                throw IllegalStateException(getString(R.string.product_view_unavailable))
            }
            requireContext().openExternalUrl(productViewTypeConfig.url!!)
        } catch (e: Exception) {
            Toast.makeText(requireContext(), e.message, Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Called when the view model is requested to be initialized.
     */
    internal fun onInitializeViewModel(it: Any?) {
        // call initialize with sku catalog
        if (it is ProductViewModel) {
            // The !! throws when the intent has no "Sku" extra.
            it.init(requireActivity().intent.getStringExtra("Sku")!!)
        }
    }

    /**
     * Kept in a field so the same object is used both to subscribe and to unsubscribe from Braze
     * updates.
     */
    val contentCardsUpdatedSubscriber: IEventSubscriber<ContentCardsUpdatedEvent> = object : IEventSubscriber<ContentCardsUpdatedEvent> {
        override fun trigger(event: ContentCardsUpdatedEvent) {
            processAndDisplayContentCard(event.allCards)
        }
    }

    /**
     * Registered during construction like imageRequest; its result goes to onFrameSelectionResult.
     */
    private val frameRequest = registerForActivityResult(StartActivityForResult(), ::onFrameSelectionResult)
    private val eventListener = object : Any() {
        @Subscribe
        fun onDialogRetryEvent(event: DialogRetryEvent) {
            // Only events matched to this fragment are handled.
            if (event.match(this@BaseProductFragment)) {
                when (event.id) {
                    // Retry on the load error dialog starts the product load again.
                    55 -> {
                        viewModel.loadProduct()
                    }
                    170 -> {
                        // Records that the limits dialog was shown, then continues the normal
                        // image selection.
                        viewModel.notifyPostcardAddressLimitsShown()
                        onPrepareSelectProductImages() // Proceed to next step.
                    }
                }
            }
        }

        @Subscribe
        fun onDialogClose(event: DialogCloseEvent) {
            when {
                // Closing the load error dialog finishes the activity, since the screen has no
                // product to show.
                event.match(this@BaseProductFragment, 55) -> {
                    // Close the activity:
                    activity?.finish()
                }
            }
        }


    }

}
