/*
 * Shows an upsell offer next to an original product, lets the user add or remove it and optionally
 * pick a frame color, then returns the decision to the caller as an activity result. The caller
 * builds the launch intent with createIntent, and the view model factory turns those extras into
 * UpsellViewModel state through onInitializeViewModel. Once the product config has loaded,
 * onProductConfigLoad builds the screen with createUpsellView and updates the totals through
 * onUpsellSelectionChange. The add and remove buttons toggle the shared upsellSelected flag, which
 * is saved across recreation together with the checked frame color. onNextClick compares the final
 * state against the launch extras and either reports no change or returns the chosen upsell.
 */
package com.dalsadex.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.activity.viewModels
import androidx.core.os.BundleCompat
import com.dalsadex.api.PreloadedState
import com.dalsadex.data.api.local.LayoutsConfig
import com.dalsadex.data.api.local.v5.ProductConfig
import com.dalsadex.data.api.local.v5.ProductUpsellConfig
import com.dalsadex.data.api.local.v5.ProductVariantConfig
import com.dalsadex.data.domain.ProductConfigPair
import com.dalsadex.image.PreviewVideoViewTarget
import com.dalsadex.lifecycle.InitializeViewModelFactory
import com.dalsadex.lifecycle.viewmodel.UpsellViewModel
import com.dalsadex.service.ImageService
import com.dalsadex.service.LayoutConfigService
import com.dalsadex.service.PricesService
import com.dalsadex.service.RemoteConfigService
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.UpsellSelectionBinding
import com.dalsadex.util.AnalyticsEventHelper
import com.dalsadex.util.ProductHelper
import com.dalsadex.util.ProductViewHelper
import com.dalsadex.util.ViewHelper
import com.dalsadex.util.getProductDefaultBackgroundColor
import com.dalsadex.util.getProductFrameOptionChoiceColor
import com.dalsadex.util.getProductFrameOptionColors
import com.dalsadex.util.getProductFrameOptionConfig
import com.dalsadex.util.getUpsellFrameTitle
import kotlin.math.roundToInt

class UpsellSelectionActivity: BaseProductViewActivity() {

    companion object {

        private const val LOG_TAG = "UpsellSelection"

        /**
         * Preview height as a fraction of the usable width. For example, a 1080 px screen with a
         * horizontalMargin of 64 gives (1080 − 64) × 0.57 = 579.12, which rounds to 579 px.
         */
        private const val IMAGE_PREVIEW_HEIGHT_RATE_LIMIT = 0.57f

        /**
         * The private keys are read only here, and EXTRA_UPSELL_SELECTED and
         * EXTRA_UPSELL_FRAME_COLOR double as keys in the saved instance state bundle.
         */
        private const val EXTRA_ORIGINAL_PRODUCT_CONFIG = "OriginalProductConfig"

        private const val EXTRA_ORIGINAL_VARIANT_SKU = "OriginalVariantSku"

        private const val EXTRA_IMAGES_COUNT = "ImagesCount"

        private const val EXTRA_UPSELL_CONFIG = "UpsellConfig"

        private const val EXTRA_UPSELL_SELECTED = "UpsellSelected"
        /**
         * These public keys are for the caller to read from the result intent.
         * EXTRA_UPSELL_FRAME_COLOR and EXTRA_PRODUCT_UNIQUE_ID are both launch inputs and result
         * outputs.
         */
        const val EXTRA_UPSELL_FRAME_COLOR = "UpsellFrameColor"
        const val EXTRA_PRODUCT_UNIQUE_ID = "ProductUniqueId"

        const val EXTRA_UPSELL_PRODUCT_CONFIG = "UpsellProductConfig"
        const val EXTRA_UPSELL_VARIANT_SKU = "UpsellVariantSku"
        const val EXTRA_UPSELL_BG_COLOR = "UpsellBgColor"

        /**
         * Differs from RESULT_OK (-1) and RESULT_CANCELED (0). It is returned when the selection
         * matches the launch state or the product config is invalid.
         */
        const val RESULT_NOT_CHANGED = 2

        /**
         * Only the original variant's SKU travels in the intent, and the view model resolves it
         * back. The two config objects are read back with BundleCompat.getParcelable, so they must
         * be Parcelable.
         */
        fun createIntent(
            context: Context,
            originalConfig: ProductConfigPair,
            imagesCount: Int,
            upsellConfig: ProductUpsellConfig,
            upsellSelected: Boolean = false,
            upsellFrameColor: String? = null,
            productUniqueId: String? = null
        ): Intent {
            return Intent(context, UpsellSelectionActivity::class.java).apply {
                putExtra(EXTRA_ORIGINAL_PRODUCT_CONFIG, originalConfig.productConfig)
                putExtra(EXTRA_ORIGINAL_VARIANT_SKU, originalConfig.variantConfig.sku)
                putExtra(EXTRA_IMAGES_COUNT, imagesCount)
                putExtra(EXTRA_UPSELL_CONFIG, upsellConfig)
                putExtra(EXTRA_UPSELL_SELECTED, upsellSelected)
                putExtra(EXTRA_UPSELL_FRAME_COLOR, upsellFrameColor)
                putExtra(EXTRA_PRODUCT_UNIQUE_ID, productUniqueId)
            }
        }
    }

    /**
     * The factory runs onInitializeViewModel on first access, which happens in onCreate. The
     * launch extras must therefore already be present at that point.
     */
    override val viewModel: UpsellViewModel by viewModels {
        InitializeViewModelFactory(this::onInitializeViewModel)
    }

    override val isShowCartMenu: Boolean = false

    override val preloaderView: View
        get() = viewBinding.upsellSelectionPreloader

    /**
     * Neither service is assigned in this class. Each must be set before onProductConfigLoad runs,
     * otherwise reading it throws UninitializedPropertyAccessException; layoutConfigService is
     * needed only for bunch-view originals.
     */
    lateinit var pricesService: PricesService
    lateinit var layoutConfigService: LayoutConfigService
    private lateinit var viewBinding: UpsellSelectionBinding

    /**
     * Both names are filled by createUpsellView and read by onUpsellSelectionChange, so the view
     * has to be created before the totals are shown.
     */
    private var targetProductName: String? = null
    private var originalProductName: String? = null

    /**
     * Starts from the launch extra, is replaced by the saved state, and is flipped by the add and
     * remove buttons. onNextClick compares it against the launch extra.
     */
    private var upsellSelected = false

    /**
     * Holds the color restored from saved state for the period before the radio options exist.
     */
    private var savedFrameColor: String? = null

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putBoolean(EXTRA_UPSELL_SELECTED, upsellSelected)
        // Falls back to the restored color when no option is checked yet. This lets a color
        // survive being recreated again before the config loads.
        outState.putString(EXTRA_UPSELL_FRAME_COLOR, getSelectedFrameColor() ?: savedFrameColor)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = UpsellSelectionBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        upsellSelected = intent.getBooleanExtra(EXTRA_UPSELL_SELECTED, false)

        if (savedInstanceState != null) {
            // The saved state overrides the launch extra, so a choice made before rotation is
            // kept.
            upsellSelected = savedInstanceState.getBoolean(EXTRA_UPSELL_SELECTED)
            savedFrameColor = savedInstanceState.getString(EXTRA_UPSELL_FRAME_COLOR)
        }

        if (savedInstanceState == null)
            // The view event is logged only on first creation, not on recreation. Touching
            // viewModel here also triggers onInitializeViewModel, so any missing extra fails at
            // this point.
            AnalyticsEventHelper.onUpsellViewed(viewModel.originalConfig.trackingConfig)
    }

    override fun onResume() {
        super.onResume()

        // The VideoView is visible only when the upsell has a video URL, so playback restarts only
        // in that case.
        if (viewBinding.upsellSelectionPreviewVideo.visibility == View.VISIBLE) {
            viewBinding.upsellSelectionPreviewVideo.start()
        }
    }

    /**
     * Fills every static part of the screen from the loaded upsell pair: display names, button
     * labels, frame options, preview size, media and click listeners.
     */
    private fun createUpsellView(upsellConfig: ProductConfigPair): Boolean {

        val originalConfig = viewModel.originalConfig
        val upsellProductConfig = viewModel.upsellConfig

        // For bunch-view originals, the original name is a photo-count label and the target name
        // appends the upsell name. A label A with upsell variant B gives "A + B".
        if (ProductHelper.isBunchViewProduct(originalConfig.variantConfig.sku)) {

            // A missing layouts config is replaced by an empty one, so the count helper always
            // receives a value.
            val layoutsConfig = layoutConfigService
                .getLayoutsConfig(
                    originalConfig.productConfig.type,
                    originalConfig.variantConfig.sku
                )
                ?: LayoutsConfig(emptyList())

            val otherProductsCount = viewModel.originalProductCount.innerCount
            originalProductName = ProductViewHelper.getDisplayPhotosCount(
                originalConfig, layoutsConfig, true, otherProductsCount
            )

            targetProductName = "$originalProductName + ${upsellConfig.variantConfig.name}"
        } else {
            targetProductName = upsellConfig.variantConfig.name
            originalProductName = originalConfig.variantConfig.name
        }

        viewBinding.upsellSelectionTitle.text = upsellProductConfig.title
        viewBinding.upsellSelectionDescription.text = upsellProductConfig.description

        // Button labels fall back to string resources when the upsell config leaves them null.
        viewBinding.upsellSelectionAdd.text = upsellProductConfig.unselectedButtonTitle
            ?: getString(R.string.add_upsell)
        viewBinding.upsellSelectionRemove.text = upsellProductConfig.selectedButtonTitle
            ?: getString(R.string.remove)

        // Frame choices are built only when the upsell adds a "framed" product to one without that
        // tag. Otherwise this code does not change the options group's visibility.
        if (!originalConfig.productConfig.type.isHasTag("framed")
            && upsellConfig.productConfig.type.isHasTag("framed")
        ) {
            createFrameOptions(upsellConfig.variantConfig)
        }

        supportActionBar?.title = upsellConfig.variantConfig.name

        // Content side margins minus the preview paddings
        val horizontalMargin = run {

            // Both margins fall back to 0 when the content's layout params are not
            // MarginLayoutParams.
            var margin = (viewBinding.upsellSelectionContent.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
            margin += (viewBinding.upsellSelectionContent.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0
            margin -= viewBinding.upsellSelectionPreviewContent.paddingLeft
            margin -= viewBinding.upsellSelectionPreviewContent.paddingRight

            return@run margin
        }

        viewBinding.upsellSelectionPreviewContent.layoutParams.height =
            ((resources.displayMetrics.widthPixels - horizontalMargin) * IMAGE_PREVIEW_HEIGHT_RATE_LIMIT).roundToInt()

        val videoUrl = viewModel.upsellConfig.videoUrl
        // A null or empty video URL shows the static preview in the ImageView. Otherwise the
        // VideoView is made visible, loops the video, and shows the preview image through
        // PreviewVideoViewTarget.
        if (videoUrl.isNullOrEmpty()) {

            ImageService.displayImageWithGlide(
                viewModel.upsellConfig.preview?.url,
                viewBinding.upsellSelectionPreview
            )
        } else {

            viewBinding.upsellSelectionPreviewVideo.visibility = View.VISIBLE

            ImageService.displayImage(
                context = viewBinding.root.context,
                target = PreviewVideoViewTarget(viewBinding.upsellSelectionPreviewVideo),
                url = viewModel.upsellConfig.preview?.url
            )

            val videoView = viewBinding.upsellSelectionPreviewVideo

            videoView.isLooping = true
            videoView.setVideoPath(viewModel.upsellConfig.videoUrl)
            // Stops playback on a media error. Returning false leaves VideoView's own error
            // handling to run.
            videoView.setOnErrorListener { mp, what, extra ->
                videoView.stopPlayback()
                return@setOnErrorListener false
            }
            videoView.start()
        }

        // The pair config is stored in each button's tag, and the click handlers cast view.tag
        // back to ProductConfigPair.
        viewBinding.upsellSelectionAdd.tag = upsellConfig
        viewBinding.upsellSelectionAdd.setOnClickListener {
            onAddUpsellClick(it)
        }

        viewBinding.upsellSelectionRemove.tag = upsellConfig
        viewBinding.upsellSelectionRemove.setOnClickListener {
            onRemoveUpsellClick(it)
        }

        viewBinding.upsellSelectionName.text = upsellConfig.variantConfig.name
        // The upsell row shows the price difference from the view model, while the totals row
        // shows the full price.
        viewBinding.upsellSelectionPrice.text = viewModel.getPriceDifference(upsellConfig)
        viewBinding.upsellSelectionNext.setOnClickListener {
            onNextClick(it)
        }

        // Only gives haptic feedback. Because it is set after createFrameOptions checks the
        // default, only later check changes fire it, such as the re-check in onProductConfigLoad.
        viewBinding.upsellSelectionOptions.setOnCheckedChangeListener { group, checkedId ->
            group.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        }

        return true
    }

    /**
     * Rebuilds the frame color radio group from the variant's frame option config, or from a
     * built-in two-color list when that config yields nothing.
     */
    private fun createFrameOptions(upsellVariantConfig: ProductVariantConfig) {

        val frameConfig = getProductFrameOptionConfig(upsellVariantConfig)
        var frameColors = frameConfig?.let { getProductFrameOptionColors(it) }
        var frameSelection = if (frameConfig != null) getProductFrameOptionChoiceColor(frameConfig.defaultItemId) else null

        /* Support hardcoded list of colors if config not filled correctly */
        if (frameColors.isNullOrEmpty()) {
            frameColors = listOf("wood-black", "wood-nature")
            /* wood-black by default */
            frameSelection = "wood-black"
        }

        // Clearing the group first means a repeated load does not duplicate the buttons.
        viewBinding.upsellSelectionOptions.removeAllViews()

        // If no color matches frameSelection, this stays -1 and check(-1) leaves nothing checked.
        // With the fallback list, the buttons get ids 1 and 2, and id 1 ("wood-black") is checked.
        var selectedBtnId = -1

        for ((index, color) in frameColors.withIndex()) {

            val button = layoutInflater.inflate(
                R.layout.upsell_selection_option,
                viewBinding.upsellSelectionOptions,
                false
            ) as RadioButton

            // Ids are 1-based indexes, unique within the group. getSelectedFrameColor looks them
            // up only inside this group.
            button.id = (index + 1)
            button.text = getUpsellFrameTitle(button.context, color)
            button.tag = color

            if (color == frameSelection)
                selectedBtnId = button.id

            viewBinding.upsellSelectionOptions.addView(button)
        }

        viewBinding.upsellSelectionOptions.check(selectedBtnId)
        viewBinding.upsellSelectionOptions.visibility = View.VISIBLE
    }

    /**
     * Returns the checked option's String tag. It returns null when nothing is checked, which
     * includes the case where the options were never built and the group is empty.
     */
    private fun getSelectedFrameColor(): String? {

        val selectedBtnId = viewBinding.upsellSelectionOptions.checkedRadioButtonId
        if (selectedBtnId != RadioButton.NO_ID) {

            val selectedBtn = viewBinding.upsellSelectionOptions.findViewById<RadioButton>(selectedBtnId)

            if (selectedBtn.tag is String) {

                return selectedBtn.tag as String
            }
        }

        return null
    }

    /**
     * Decides between reporting no change and returning the upsell choice, then finishes the
     * activity.
     */
    private fun onNextClick(view: View) {

        val upsellFrameColor = getSelectedFrameColor()

        val upsellSelectedIntent = intent.getBooleanExtra(EXTRA_UPSELL_SELECTED, false)
        val upsellFrameColorIntent = intent.getStringExtra(EXTRA_UPSELL_FRAME_COLOR)

        /* We don't have changes */
        if (upsellSelected == upsellSelectedIntent) {
            if (!upsellSelected
                || upsellFrameColor == upsellFrameColorIntent) {

                setResult(RESULT_NOT_CHANGED)
                finish()
                return
            }
        }

        // If the config or the target variant is missing, the method returns without setting a
        // result or finishing.
        val selectedProductConfig = viewModel.productConfig ?: return
        val selectedVariantConfig = selectedProductConfig.getVariantConfig(
            viewModel.upsellConfig.targetVariantSku
        ) ?: return

        val upsellResult = Intent().apply {

            // The unique id from the launch intent is echoed back, or null if none was passed.
            val productUniqueId = this@UpsellSelectionActivity.intent.getStringExtra(EXTRA_PRODUCT_UNIQUE_ID)

            putExtra(EXTRA_PRODUCT_UNIQUE_ID, productUniqueId)

            if (upsellSelected) {

                putExtra(EXTRA_UPSELL_PRODUCT_CONFIG, selectedProductConfig)
                putExtra(EXTRA_UPSELL_VARIANT_SKU, selectedVariantConfig.sku)
                putExtra(EXTRA_UPSELL_FRAME_COLOR, upsellFrameColor)

                val originalConfig = viewModel.originalConfig.productConfig
                val originalVariantConfig = viewModel.originalConfig.variantConfig

                // A background color is added only when the upsell pair is grouped and has a
                // background while the original pair does not. It is also added only when the
                // upsell has a default background color.
                val needRemoveBackground = ProductHelper.isGroupedProduct(viewModel.originalConfig)
                    && ProductHelper.isProductHasBackground(
                        productType = originalConfig.type,
                        sku = originalVariantConfig.sku
                    )

                val needAddBackground = ProductHelper.isGroupedProduct(
                    ProductConfigPair.createInstance(selectedProductConfig, selectedVariantConfig)
                ) && ProductHelper.isProductHasBackground(
                    productType = selectedProductConfig.type,
                    sku = selectedVariantConfig.sku
                )

                if (needAddBackground && !needRemoveBackground
                ) {
                    val defaultBgColor = selectedProductConfig.getProductDefaultBackgroundColor(
                        selectedVariantConfig.sku
                    )
                    if (defaultBgColor != null)
                        putExtra(EXTRA_UPSELL_BG_COLOR, defaultBgColor)
                }

                // The add or remove event is logged at confirmation, separately from the per-tap
                // events in the click handlers.
                AnalyticsEventHelper.onUpsellAdded(
                    viewModel.originalConfig.trackingConfig,
                    viewModel.upsellConfig.targetVariantSku,
                    upsellFrameColor,
                    false,
                )
            } else {

                AnalyticsEventHelper.onUpsellRemoved(
                    viewModel.originalConfig.trackingConfig,
                    viewModel.upsellConfig.targetVariantSku,
                    upsellFrameColor,
                    false,
                )
            }
        }

        setResult(RESULT_OK, upsellResult)
        finish()
    }

    private fun onAddUpsellClick(view: View) {

        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)

        // The flag is set before onUpsellSelectionChange, because that method reads it to pick
        // which UI state to show.
        upsellSelected = true
        val pairConfig = view.tag as ProductConfigPair

        onUpsellSelectionChange(pairConfig)

        val upsellFrameColor = getSelectedFrameColor()

        AnalyticsEventHelper.onUpsellSelected(
            viewModel.originalConfig.trackingConfig,
            viewModel.upsellConfig.targetVariantSku,
            upsellFrameColor,
        )
    }

    private fun onRemoveUpsellClick(view: View) {

        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)

        upsellSelected = false
        val pairConfig = view.tag as ProductConfigPair

        // The frame color is read before the UI update. The remove path does not rebuild the
        // options, so the color is the same either way.
        val upsellFrameColor = getSelectedFrameColor()

        AnalyticsEventHelper.onUpsellRemoved(
            viewModel.originalConfig.trackingConfig,
            viewModel.upsellConfig.targetVariantSku,
            upsellFrameColor,
        )

        onUpsellSelectionChange(pairConfig)
    }

    /**
     * Swaps the add and remove buttons and shows either the combined name and price or the
     * original ones. When the upsell is unselected, the Next label changes only if the remote
     * wording flag is on, otherwise it keeps its current text.
     */
    @SuppressLint("SetTextI18n")
    private fun onUpsellSelectionChange(upsellPairConfig: ProductConfigPair) {
        if (upsellSelected) {

            viewBinding.upsellSelectionAdd.visibility = View.GONE
            viewBinding.upsellSelectionRemove.visibility = View.VISIBLE

            viewBinding.upsellSelectionTotalInfo.text = targetProductName

            viewBinding.upsellSelectionTotalPrice.text = ViewHelper.getDisplayPrice(
                pricesService.currency, viewModel.getPriceWithUpsell(upsellPairConfig)
            )

            viewBinding.upsellSelectionNext.setText(R.string.next)
        } else {

            viewBinding.upsellSelectionAdd.visibility = View.VISIBLE
            viewBinding.upsellSelectionRemove.visibility = View.GONE

            viewBinding.upsellSelectionTotalInfo.text = originalProductName

            viewBinding.upsellSelectionTotalPrice.text = ViewHelper.getDisplayPrice(
                pricesService.currency, viewModel.getOriginalPrice()
            )

            if (RemoteConfigService.isCancelUpsellNewWording()) {
                viewBinding.upsellSelectionNext.setText(R.string.upsell_continue_without_button)
            }
        }
    }

    /**
     * Returns silently when the loaded config has no variant for the target SKU.
     */
    override fun onProductConfigLoad(state: PreloadedState, productConfig: ProductConfig) {
        val upsellPairConfig = productConfig.toPairConfig(viewModel.upsellConfig.targetVariantSku) ?: return

        // The current color is captured before createUpsellView, because createFrameOptions
        // rebuilds the group and resets the check to the config default.
        val currentFrameColor = getSelectedFrameColor() ?: savedFrameColor

        if (!createUpsellView(upsellPairConfig)) {

            finish()

            return
        }

        // Re-applies the current or saved frame color, else the caller's, falling back to
        // "wood-black". If no option carries that tag, the config default stays checked.
        if (state == PreloadedState.CACHED || state == PreloadedState.FETCHED) {

            val upsellFrameColor = currentFrameColor
                ?: intent.getStringExtra(EXTRA_UPSELL_FRAME_COLOR) ?: "wood-black"

            val option = viewBinding.upsellSelectionOptions
                .findViewWithTag<RadioButton>(upsellFrameColor)

            if (option != null) {

                viewBinding.upsellSelectionOptions.check(option.id)
            }
        }

        // Runs last so the totals and buttons reflect upsellSelected from the launch intent or the
        // saved state.
        onUpsellSelectionChange(upsellPairConfig)
    }

    /**
     * Reporting RESULT_NOT_CHANGED makes an invalid config look like an unchanged selection to the
     * caller.
     */
    override fun onProductConfigInvalid() {
        setResult(RESULT_NOT_CHANGED)

        finish()
    }

    /**
     * Ignores any other view model type. Every required extra is dereferenced with !!, so a
     * missing one throws NullPointerException, and the images count defaults to 1.
     */
    private fun onInitializeViewModel(viewModel: Any) {
        if (viewModel is UpsellViewModel) {

            val bundle = intent.extras!!
            val originalProductConfig =
                BundleCompat.getParcelable(bundle, EXTRA_ORIGINAL_PRODUCT_CONFIG, ProductConfig::class.java)!!
            val originalVariantSku = bundle.getString(EXTRA_ORIGINAL_VARIANT_SKU)!!
            val upsellConfig =
                BundleCompat.getParcelable(bundle, EXTRA_UPSELL_CONFIG, ProductUpsellConfig::class.java)!!
            val imagesCount = bundle.getInt(EXTRA_IMAGES_COUNT, 1)

            viewModel.init(
                originalProductConfig,
                originalVariantSku,
                upsellConfig,
                imagesCount
            )
        }
    }
}
