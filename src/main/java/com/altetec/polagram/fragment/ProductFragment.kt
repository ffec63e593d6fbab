/*
 * Shows one product's detail screen, identified by the SKU passed to createInstance, and starts
 * the flow that leads to image selection or to saving a shared image. Once the view exists, the
 * product config is bound into the preview, benefits and review pagers and the shipping and tech
 * sections. The Next button may first show a postcard address-limits dialog, whose retry event
 * resumes onPrepareSelectProductImages. From there the flow goes to carrot selection, frame
 * selection, the promo dialog, the gallery, or a direct save of sourceUri. The image preview pager
 * advances itself through handler messages, which the page listener and the lifecycle callbacks
 * stop and restart.
 */
package com.altetec.polagram.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.widget.TextViewCompat
import androidx.emoji.bundled.BundledEmojiCompatConfig
import androidx.emoji.text.EmojiCompat
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import com.google.common.eventbus.Subscribe
import com.altetec.polagram.R
import com.altetec.polagram.activity.CarrotSelectionActivity
import com.altetec.polagram.activity.FrameSelectionActivity
import com.altetec.polagram.activity.GalleryActivity
import com.altetec.polagram.adapter.ProductBenefitsAdapter
import com.altetec.polagram.adapter.ProductPreviewAdapter
import com.altetec.polagram.adapter.ProductReviewAdapter
import com.altetec.polagram.databinding.ProductBinding
import com.altetec.polagram.domain.ProductConfig
import com.altetec.polagram.domain.ProductData
import com.altetec.polagram.domain.ProductEditExtraInfo
import com.altetec.polagram.domain.Promo
import com.altetec.polagram.event.DialogRetryEvent
import com.altetec.polagram.event.EventBus
import com.altetec.polagram.extension.toggleVisibility
import com.altetec.polagram.lifecycle.ProductsSaveResultState
import com.altetec.polagram.mvvm.viewmodels.ProductViewModel
import com.altetec.polagram.mvvm.views.fragment.SelectPromoDialogFragment
import com.altetec.polagram.service.ImageService
import com.altetec.polagram.service.LocalProductConfigService
import com.altetec.polagram.service.PricesService
import com.altetec.polagram.service.ProductConfigService
import com.altetec.polagram.service.ProductEditService
import com.altetec.polagram.service.ProductInfoConfigService
import com.altetec.polagram.service.ProductService
import com.altetec.polagram.util.AnalyticsEventHelper
import com.altetec.polagram.util.Logger
import com.altetec.polagram.util.ProductHelper
import com.altetec.polagram.util.ProductViewHelper
import com.altetec.polagram.util.ViewHelper
import com.altetec.polagram.widget.BlockEventsTouchListener
import com.viewpagerindicator.CirclePageIndicator
import kotlin.math.roundToInt

class ProductFragment : BaseProductCreateFragment() {

    private val viewModel: ProductViewModel by viewModels()

    /**
     * Holds the view binding only between onCreateView and onDestroyView; it is null outside that
     * span.
     */
    private var _binding: ProductBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only view-lifecycle code may
     * use it.
     */
    private val binding get() = _binding!!

    private lateinit var sku: String
    /**
     * When non-null, product selection saves this URI directly instead of opening the gallery, and
     * a successful save finishes the activity's affinity.
     */
    private var sourceUri: Uri? = null

    /**
     * True only while handleMessage calls setCurrentItem, so page-state callbacks raised during
     * that call do not reach the user-scroll logic in PreviewChangeListener.
     */
    private var imagesAutoScrolling = false

    companion object {
        private const val ARGUMENT_SKU = "Sku"
        private const val ARGUMENT_SOURCE_URI = "SourceUri"

        private const val FRAGMENT_TAG_SELECT_PROMO = "SelectPromo"
        private const val FRAGMENT_TAG_POSTCARD_ADDRESS_LIMITS = "PostcardAddressLimits"

        /**
         * Delay between automatic preview page changes, for example 5 * 1000 = 5000 ms.
         */
        private const val AUTOSCROLL_INTERVAL_IN_MILLISECONDS = 5 * 1000
        private const val HANDLER_FEATURED_SCROLLER_ID = 100

        private const val REQUEST_SELECT_IMAGE = 110
        private const val REQUEST_CARROT_SELECTION = 140
        private const val REQUEST_FRAME_SELECTION = 150

        /**
         * Both values go into the arguments bundle, which onCreate reads back; sourceUri may be
         * null.
         */
        fun createInstance(sku: String, sourceUri: Uri?): ProductFragment {
            val fragment = ProductFragment()
            val arguments = Bundle()
            arguments.putString(ARGUMENT_SKU, sku)
            arguments.putParcelable(ARGUMENT_SOURCE_URI, sourceUri)
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Kept as a field so that the same object is passed to register and unregister.
     */
    private val eventListener = object {
        @Subscribe
        fun onDialogRetryEvent(event: DialogRetryEvent) {
            // Reacts only when the event matches this fragment and 170, the value onNextClick
            // passes to the address-limits dialog.
            if (event.match(this@ProductFragment, 170)) {
                // Sets the cart's address-limits flag before the selection flow resumes; nothing
                // happens if the cart LiveData has no value.
                ProductService.getCartLiveData().value?.isPostcardsAddressLimitsShown = true
                onPrepareSelectProductImages()
            }
        }
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        val arguments = requireArguments()
        // A missing SKU argument throws here, so instances must be built through createInstance.
        sku = arguments.getString(ARGUMENT_SKU)!!
        sourceUri = arguments.getParcelable(ARGUMENT_SOURCE_URI)

        // Initialises EmojiCompat with the bundled font configuration before any view is inflated.
        val config = BundledEmojiCompatConfig(requireContext())
        config.setUseEmojiAsDefaultStyle(true)
        EmojiCompat.init(config)

        val fragmentManager = parentFragmentManager
        // Finds a promo dialog shown before this fragment was recreated, using the tag from
        // onPrepareSelectProductImages, and attaches the click handler to it again.
        val selectPromoFragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG_SELECT_PROMO) as SelectPromoDialogFragment?
        selectPromoFragment?.setOnClickListener(::onSelectProductImages)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedState: Bundle?): View {
        _binding = ProductBinding.inflate(inflater, container, false)

        val content = binding.root

        val preloader = binding.productPreloader
        // The preloader consumes touches while it is visible, so the content underneath cannot be
        // used before the config is bound.
        preloader.setOnTouchListener(BlockEventsTouchListener())
        preloader.toggleVisibility(true)

        // Attaches adapters and sets pager sizes here, before any config data is loaded.
        setupPagersAdapters(inflater)

        val nextView = binding.productNext
        nextView.setOnClickListener { onNextClick() }

        return content
    }

    override fun onViewCreated(view: View, savedState: Bundle?) {
        super.onViewCreated(view, savedState)

        EventBus.register(eventListener)

        // A missing config shows a toast, finishes the activity and returns early, so the
        // preloader is never hidden.
        val config = ProductConfigService.getInstance().getConfig(sku)

        if (config == null) {
            Logger.error("Product", "config null for $sku")
            Toast.makeText(context, getString(R.string.product_view_unavailable), Toast.LENGTH_LONG).show()
            activity?.finish()
            return
        }

        onUpdateProductConfig(config)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        EventBus.unregister(eventListener)

        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()

        // Removes any pending auto-scroll message so the handler no longer refers to the pager
        // after the fragment is destroyed.
        stopPreviewAutoScroll()

        EventBus.unregister(eventListener)
    }

    override fun onPause() {
        super.onPause()

        stopPreviewAutoScroll()
    }

    override fun onResume() {
        super.onResume()

        // Starts the preview timer on each resume; onPause removes it again.
        val imagesPager = binding.productImages
        startPreviewAutoScroll(imagesPager)
    }

    /**
     * Results from the gallery go to onProductSaveResult, and carrot and frame results move the
     * flow on; other codes go to the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_SELECT_IMAGE -> onProductSaveResult(resultCode, data)
            REQUEST_CARROT_SELECTION -> onCarrotSelectionResult(resultCode, data)
            REQUEST_FRAME_SELECTION -> onFrameSelectionResult(resultCode, data)
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun onCarrotSelectionResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            // A missing or empty SKU ends the chain with no further screen.
            val productSku = data.getStringExtra("ProductSku")

            if (productSku.isNullOrEmpty()) {
                return
            }

            // Products that have a frame go through frame selection first, and its result arrives
            // in onFrameSelectionResult; other products go straight to the gallery.
            if (ProductHelper.isProductHasFrame(productSku)) {
                val intent = Intent(context, FrameSelectionActivity::class.java)
                intent.putExtra("ProductSku", productSku)
                startActivityForResult(intent, REQUEST_FRAME_SELECTION)
            } else {
                openGalleryActivity(productSku)
            }
        }
    }

    private fun onFrameSelectionResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            val productSku = data.getStringExtra("ProductSku")

            if (productSku.isNullOrEmpty()) {
                return
            }

            // The frame colour may be null and is passed on to the gallery as it is.
            val frameColor = data.getStringExtra("FrameColor")

            openGalleryActivity(productSku, frameColor)
        }
    }

    /**
     * Handles only the auto-scroll message; returning false leaves any other message to the rest
     * of the handler chain.
     */
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == HANDLER_FEATURED_SCROLLER_ID) {
            val view = msg.obj as ViewPager
            val adapter = view.adapter!!
            val count = adapter.count

            // With fewer than two pages the message is consumed and no new one is scheduled, so
            // the loop stops.
            if (count < 2) {
                return true
            }

            // Wraps around at the end, for example with count 3 and currentItem 2, position 3 is
            // >= 3 and the pager goes back to page 0.
            var position = view.currentItem + 1

            imagesAutoScrolling = true
            view.setCurrentItem(if (position >= count) 0 else position, true)
            imagesAutoScrolling = false

            // Queues the next step, so the pages keep advancing until a page drag or a lifecycle
            // stop removes the message.
            startPreviewAutoScroll(view)

            return true
        }

        return false
    }

    override fun onProductsSaved(state: ProductsSaveResultState) {
        // With a shared URI, a successful save closes this activity and those below it in the same
        // task affinity, instead of running the base handling.
        if (sourceUri != null) {
            activity?.finishAffinity()
            return
        }
        super.onProductsSaved(state)
    }

    private fun startPreviewAutoScroll(view: ViewPager) {
        val adapter = view.adapter!!

        // Does not schedule anything for a pager with fewer than two pages.
        if (adapter.count < 2) {
            return
        }

        // Clears any pending message first, so at most one auto-scroll step is queued at a time;
        // the pager travels as the message object.
        handler.removeMessages(HANDLER_FEATURED_SCROLLER_ID)
        handler.sendMessageDelayed(handler.obtainMessage(HANDLER_FEATURED_SCROLLER_ID, view), AUTOSCROLL_INTERVAL_IN_MILLISECONDS.toLong())
    }

    private fun stopPreviewAutoScroll() {
        handler.removeMessages(HANDLER_FEATURED_SCROLLER_ID)
    }

    private fun setupPagersAdapters(inflater: LayoutInflater) {
        val displayMetrics = resources.displayMetrics

        val imagesPager = binding.productImages
        // The preview is 1.15 times the screen width, so a 1080 px wide screen gives
        // roundToInt(1242.0) = 1242 px.
        imagesPager.layoutParams.height = (displayMetrics.widthPixels * 1.15f).roundToInt()
        imagesPager.adapter = ProductPreviewAdapter(inflater)

        val indicator = binding.productIndicator
        indicator.setViewPager(imagesPager)
        indicator.setOnPageChangeListener(PreviewChangeListener(imagesPager))
        indicator.toggleVisibility(imagesPager.adapter!!.count > 1)

        val benefitsPager = binding.productBenefits
        // Benefits are 0.42 times the width, for example 1080 gives 453.6, rounded to 454 px.
        benefitsPager.layoutParams.height = (displayMetrics.widthPixels * 0.42f).roundToInt()
        // The page gap is 14 dp converted to pixels, for example density 2.625 gives 36.75,
        // rounded to 37 px.
        benefitsPager.pageMargin = (14 * displayMetrics.density).roundToInt()

        // Each benefits page gets the screen width minus the pager's horizontal padding.
        val pageWidth = (displayMetrics.widthPixels - benefitsPager.paddingLeft - benefitsPager.paddingRight)
        benefitsPager.adapter = ProductBenefitsAdapter(inflater, pageWidth)

        val reviewsPager = binding.productReviews
        reviewsPager.layoutParams.height = (displayMetrics.widthPixels * 0.64f).roundToInt()
        reviewsPager.adapter = ProductReviewAdapter(inflater)
    }

    /**
     * The message text comes from the view's tag, which setupPrice fills with the detailed price
     * string.
     */
    private fun onDetailedPriceClick(view: View) {
        val dialog = MessageDialogFragment.Builder()
            .setTitle(getString(R.string.product_pricing_quantity_title))
            .setMessage(view.tag as String)
            .build()

        dialog.show(parentFragmentManager, "detailedPrice")
    }

    private fun onSectionToggleClick(view: TextView, container: View) {
        // The new state is the opposite of isShown, which also accounts for the visibility of
        // ancestor views.
        val visible = !container.isShown

        // Sets the collapse icon when the section opens and the expand icon when it closes, as the
        // end drawable.
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
            view, 0, 0,
            when {
                visible -> R.drawable.ic_section_collapse
                else -> R.drawable.ic_section_expand
            }, 0
        )

        container.toggleVisibility(visible)
    }

    /**
     * Hides the preloader and then fills each section from the same config; only setupPrice reads
     * the SKU instead of the config.
     */
    private fun onUpdateProductConfig(config: ProductConfig) {
        val preloader = binding.productPreloader
        preloader.toggleVisibility(false)

        val inflater = layoutInflater

        setupSlides(config)
        setupTitle(config)
        setupQuantityUnit(config)
        setupPrice()
        setupDescription(config)
        setupBenefitsView(config)
        setupShippingView(inflater)
        setupTechView(config, inflater)
        setupReviewsView(config)
    }

    private fun setupSlides(config: ProductConfig) {
        val pager = binding.productImages
        (pager.adapter as ProductPreviewAdapter).clearAndAddAll(config.previews)

        val indicator = binding.productIndicator
        // Binds the indicator again after the adapter contents are replaced, so its page count and
        // visibility (shown only for more than one page) match the new previews.
        indicator.setViewPager(pager)
        indicator.setOnPageChangeListener(PreviewChangeListener(pager))
        indicator.toggleVisibility(pager.adapter!!.count > 1)
    }

    private fun setupTitle(config: ProductConfig) {
        binding.productTitle.text = config.name
    }

    private fun setupQuantityUnit(config: ProductConfig) {
        binding.productQuantityUnit.text = config.priceInfo
    }

    private fun setupPrice() {
        // Shows the SKU's price with its largest promo applied.
        val price = PricesService.getPriceWithMaxPromo(sku)
        binding.productPrice.text = ViewHelper.getDisplayPrice(price)

        val priceDetails = ProductViewHelper.getProductDetailedPriceInfo(requireContext(), sku)
        val priceDetailsView = binding.productPriceDetails
        priceDetailsView.setOnClickListener { view -> onDetailedPriceClick(view) }
        // The tag holds the text for onDetailedPriceClick, and the view is hidden when no details
        // exist, so a visible view never has a null tag.
        priceDetailsView.tag = priceDetails
        priceDetailsView.toggleVisibility(priceDetails != null)
    }

    private fun setupDescription(config: ProductConfig) {
        binding.productDescription.text = config.description
    }

    private fun setupBenefitsView(config: ProductConfig) {
        (binding.productBenefits.adapter as ProductBenefitsAdapter).clearAndAddAll(config.benefits)
    }

    private fun setupShippingView(inflater: LayoutInflater) {
        val container = binding.productShippingItems
        // Clearing first keeps repeated calls from adding duplicate rows.
        container.removeAllViews()

        // Always builds exactly two items: index 0 is local shipping and index 1 is international.
        for (index in 0 .. 1) {
            val item = inflater.inflate(R.layout.product_shipping_item, container, false)

            val imageView = item.findViewById<ImageView>(R.id.product_shipping_item_image)
            imageView.setImageResource(
                when (index) {
                    0 -> R.drawable.ic_product_shipping_local
                    else -> R.drawable.ic_product_shipping_international
                }
            )

            val descriptionView = item.findViewById<TextView>(R.id.product_shipping_item_description)
            descriptionView.setText(
                when (index) {
                    0 -> R.string.product_shipping_local
                    else -> R.string.product_shipping_international
                }
            )

            container.addView(item)
        }

        binding.productShippingInfo.setOnClickListener { view ->
            onSectionToggleClick(view as TextView, binding.productShippingItems)
        }
    }

    private fun setupTechView(config: ProductConfig, inflater: LayoutInflater) {
        val container = binding.productTechItems
        container.removeAllViews()

        // The current row; a new horizontal row with two weight slots starts when there is none
        // yet or the current one already holds two items.
        var row: LinearLayout? = null

        for (techItem: ProductData in config.techInfo) {
            if (row == null || row.childCount == 2) {
                row = LinearLayout(context)
                row.orientation = LinearLayout.HORIZONTAL
                row.weightSum = 2f
                container.addView(row)
            }

            val item = inflater.inflate(R.layout.product_tech_item, row, false)

            val imageView = item.findViewById<ImageView>(R.id.product_tech_item_image)
            // Items with no media keep the layout's default image, and a null title becomes an
            // empty string.
            techItem.media?.let { media -> ImageService.displayImage(media, imageView, true) }

            val descriptionView = item.findViewById<TextView>(R.id.product_tech_item_description)
            descriptionView.text = techItem.title ?: ""

            row.addView(item)
        }

        // For example, 5 tech items give rows of 2, 2 and 1, and the last row gets one weighted
        // empty view so its item keeps half the width.
        if (row != null && row.childCount < 2) {
            // fill dummy item to make the last row similar to previous rows
            val dummyItem = FrameLayout(requireContext())
            row.addView(dummyItem)
            (dummyItem.layoutParams as LinearLayout.LayoutParams).weight = 1f
        }

        binding.productTechInfo.setOnClickListener { view ->
            onSectionToggleClick(view as TextView, binding.productTechItems)
        }
    }

    private fun setupReviewsView(config: ProductConfig) {
        val pager = binding.productReviews
        (pager.adapter as ProductReviewAdapter).clearAndAddAll(config.reviews)

        val indicator = binding.productReviewsIndicator
        indicator.setViewPager(pager)
        indicator.toggleVisibility(pager.adapter!!.count > 1)
    }

    /**
     * Public because the retry event handler also calls it. The order of checks sets the flow:
     * carrot selection first, then the promo dialog, otherwise direct selection with no promo.
     */
    fun onPrepareSelectProductImages() {
        val localProductConfig = LocalProductConfigService.getInstance().getConfig(sku)

        // The literal SKU "box_print_classic" is excluded from carrot selection even when its
        // local config has a carrot.
        if (localProductConfig?.carrot != null && sku != "box_print_classic") {
            selectProductCarrot(sku)
            return
        }

        // select product images
        if (sourceUri == null && PricesService.hasProductPromos(sku)) {
            // The promo dialog is offered only when there is no shared URI and the SKU has promos;
            // its click goes to onSelectProductImages.
            val selectPromoFragment = SelectPromoDialogFragment.createInstance(sku)
            selectPromoFragment.setOnClickListener(::onSelectProductImages)
            selectPromoFragment.show(parentFragmentManager, FRAGMENT_TAG_SELECT_PROMO)
            return
        }

        onSelectProductImages(null)
    }

    private fun selectProductCarrot(productSku: String) {
        val intent = Intent(context, CarrotSelectionActivity::class.java)
        intent.putExtra("ProductSku", productSku)
        startActivityForResult(intent, REQUEST_CARROT_SELECTION)
    }

    private fun onSelectProductImages(promo: Promo?) {
        // Returns silently, with no analytics and no navigation, when the SKU has no product info.
        val productInfo = ProductInfoConfigService.getConfig(sku) ?: return

        AnalyticsEventHelper.onProductSelected(productInfo)

        // A local copy lets the null check smart-cast the mutable property.
        val sourceUri = this.sourceUri

        if (sourceUri == null) {
            val productConfig = ProductConfigService.getInstance().getConfig(sku)
            // Passes the config's default pattern code, if any, and the chosen promo's minimum
            // quantity as the gallery's lower limit.
            openGalleryActivity(productInfo.sku, patternCode = productConfig?.defaultPattern?.code, minLimit = promo?.minQuantity)
        } else {
            scheduleSaveProductsBySharedUri(productInfo.sku, sourceUri)
        }
    }

    private fun openGalleryActivity(productSku: String, frameColor: String? = null, patternCode: String? = null, minLimit: Int? = null) {
        val intent = Intent(context, GalleryActivity::class.java)
        intent.putExtra("ParamProductSku", productSku)
        intent.putExtra("ParamFrameColor", frameColor)
        intent.putExtra("ParamPatternCode", patternCode)
        intent.putExtra("ParamNewProduct", true)

        // The minimum limit extra is added only when present, while the frame colour and pattern
        // code are put even when null.
        if (minLimit != null) {
            intent.putExtra("ParamMinLimit", minLimit)
        }

        startActivityForResult(intent, REQUEST_SELECT_IMAGE)
    }

    private fun scheduleSaveProductsBySharedUri(productSku: String, uri: Uri) {
        // Creates edit info with one item built from the shared URI string; its id identifies what
        // saveProducts stores.
        val editInfo = ProductEditService.createEditInfo()
        editInfo.addItem(null, productSku, uri.toString())

        val callStatus = ProductService.saveProducts(productSku, editInfo.id, ProductEditExtraInfo(), true)
        // The save result arrives through the base class observer, which leads to onProductsSaved.
        setupSaveProductsObserver(callStatus)
    }

    private fun onNextClick() {
        // The view model decides whether the address-limits dialog comes first; its retry event,
        // matched on 170 in eventListener, resumes the flow.
        if (viewModel.shouldShowPostcardsAddressLimits(sku)) {
            val dialog = PostcardAddressLimitsFragmentDialog.createInstance(170, null)
            dialog.show(parentFragmentManager, FRAGMENT_TAG_POSTCARD_ADDRESS_LIMITS)
        } else {
            onPrepareSelectProductImages()
        }
    }

    /**
     * Stops the preview timer while the user drags the pager and restarts it once the pager is
     * idle again.
     */
    private inner class PreviewChangeListener(private val view: ViewPager) : ViewPager.SimpleOnPageChangeListener() {

        override fun onPageScrollStateChanged(state: Int) {
            // Ignores state changes raised by the automatic setCurrentItem in handleMessage, which
            // schedules its own next step.
            if (imagesAutoScrolling) {
                return
            }

            when (state) {
                ViewPager.SCROLL_STATE_IDLE -> startPreviewAutoScroll(view)
                else -> stopPreviewAutoScroll()
            }
        }
    }
}
