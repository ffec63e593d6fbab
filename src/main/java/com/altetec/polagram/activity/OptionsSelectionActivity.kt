/*
 * Lets the user pick one choice per option of a product named by a SKU extra, shows a layered
 * preview of those picks, and returns them as the activity result. onCreate fills the
 * selectedOptions map from saved state, or else from each option's default overridden by the
 * caller's extras. It then draws the preview and hands the options to a paging adapter, which
 * calls back into isOptionSelected and onOptionSelected. Each selection updates the map and
 * redraws either the background or the overlay image, and the content and border previews read
 * each other's current choice from the map. The next button copies the map into result extras.
 */
package com.altetec.polagram.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.altetec.polagram.Extensions
import com.altetec.polagram.R
import com.altetec.polagram.adapter.OptionSelectionAdapter
import com.altetec.polagram.adapter.OptionSelectionListener
import com.altetec.polagram.domain.ProductInfoConfig
import com.altetec.polagram.domain.ProductOptionChoiceConfig
import com.altetec.polagram.domain.ProductOptionConfig
import com.altetec.polagram.service.ProductInfoConfigService
import com.altetec.polagram.util.Logger
import com.altetec.polagram.util.ProductEditHelper
import com.altetec.polagram.util.ResourceHelper
import kotlin.math.roundToInt

class OptionsSelectionActivity : BaseActivity(), OptionSelectionListener {
    private lateinit var previewBackgroundView: ImageView
    private lateinit var previewOverlayView: ImageView
    /**
     * Maps option id to chosen choice id; it is replaced wholesale when restoring from saved
     * state.
     */
    private var selectedOptions: MutableMap<String, String> = LinkedHashMap()
    private var productInfoConfig: ProductInfoConfig? = null

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // An empty map is not saved, so on recreation onCreate falls back to the defaults plus the
        // launch extras.
        if (selectedOptions.isEmpty()) {
            return
        }
        Extensions.putStringMap(outState, STATE_SELECTED_OPTIONS, selectedOptions)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.option_selection)
        // The SKU extra is required; a missing one throws here.
        val sku: String = intent.getStringExtra(EXTRA_PRODUCT_SKU)!!
        productInfoConfig = ProductInfoConfigService.getConfig(sku)
        // A null config or an empty option list closes the screen before any view is bound, which
        // is why later code uses !! on options.
        if (productInfoConfig?.options.isNullOrEmpty()) {
            Logger.warn(LOG_TAG, "No options available for the product '$sku'")
            finish()
            return
        }
        val locale = getString(R.string.locale_language)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(null)
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_SELECTED_OPTIONS)) {
            selectedOptions = Extensions.getStringMap(savedInstanceState, STATE_SELECTED_OPTIONS)!!
        } else {
            // Defaults go in first, then the caller's choices overwrite them by id: defaults {a:
            // x, b: y} with extras {b: z} give {a: x, b: z}.
            productInfoConfig!!.options!!.forEach { option ->
                selectedOptions[option.id] = option.defaultItemId
            }
            intent.extras?.apply {
                // This local shadows the field, hence the qualified this when merging.
                val selectedOptions = Extensions.getStringMap(this, EXTRA_PRODUCT_OPTIONS)
                selectedOptions?.also { this@OptionsSelectionActivity.selectedOptions.putAll(it) }
            }
        }
        previewBackgroundView = findViewById(R.id.option_selection_preview_background)
        previewOverlayView = findViewById(R.id.option_selection_preview_overlay)
        // Glossy is the starting background; a paper_finish choice replaces it through
        // updatePreview.
        previewBackgroundView.setImageResource(R.drawable.options_background_glossy)
        // Only these SKUs get an initial overlay; others have none until a content or border
        // choice sets one.
        when (productInfoConfig!!.sku) {
            "print_vintage", "box_print_vintage_classic", "box_print_vintage_biggie" -> displayAssetImage(previewOverlayView, "options_foreground_print_vintage")
            "print_minivintage", "box_print_minivintage" -> displayAssetImage(previewOverlayView, "options_foreground_print_minivintage")
        }
        productInfoConfig!!.options?.forEach { option ->
            val optionChoiceId = selectedOptions[option.id]
            // An option whose stored choice id matches none of its items gets no preview.
            val optionChoiceConfig = option.items.find { o -> o.id == optionChoiceId } ?: return@forEach
            updatePreview(option, optionChoiceConfig)
        }
        val layoutInflater = layoutInflater
        val adapter = OptionSelectionAdapter(layoutInflater, locale, this)
        adapter.addAll(productInfoConfig!!.options!!)
        val optionSelectionView = findViewById<ViewPager>(R.id.option_selection_items)
        // When pages don't fit the width, each side gets padding of 27% of the screen width so
        // neighbouring pages show; a 1080 px screen gives 1080 × 0.27 = 291.6, rounded to 292 px.
        if (!adapter.isFitPagesToWidth) {
            val screenWidth = resources.displayMetrics.widthPixels
            val offset = (screenWidth * OPTION_OFFSET_RATE).roundToInt()
            optionSelectionView.setPadding(offset, optionSelectionView.paddingTop, offset, optionSelectionView.paddingBottom)
            optionSelectionView.offscreenPageLimit = 3
        }
        optionSelectionView.pageMargin = resources.getDimensionPixelSize(R.dimen.content_offset)
        optionSelectionView.adapter = adapter
        val nextButton = findViewById<View>(R.id.option_selection_next)
        nextButton.setOnClickListener { onNextClick(it) }
    }

    /**
     * The owning option is found by list containment of the choice config; a choice that belongs
     * to no option reports as unselected.
     */
    override fun isOptionSelected(optionChoiceConfig: ProductOptionChoiceConfig): Boolean {
        val option = productInfoConfig?.options?.find { o -> o.items.contains(optionChoiceConfig) } ?: return false
        return selectedOptions[option.id] == optionChoiceConfig.id
    }

    override fun onOptionSelected(optionChoiceConfig: ProductOptionChoiceConfig) {
        val option = productInfoConfig?.options?.find { o -> o.items.contains(optionChoiceConfig) } ?: return
        // Overwrites the previous choice for that option.
        selectedOptions.put(option.id, optionChoiceConfig.id)
        updatePreview(option, optionChoiceConfig)
    }

    /**
     * Only three option ids have a preview; any other id is just logged.
     */
    private fun updatePreview(option: ProductOptionConfig, optionChoiceConfig: ProductOptionChoiceConfig) = when (option.id) {
        "content" -> updateContentOptionPreview(optionChoiceConfig)
        "paper_finish" -> updatePaperOptionPreview(optionChoiceConfig)
        "border_type" -> updateBorderOptionPreview(optionChoiceConfig)
        else -> Logger.warn(LOG_TAG, "Option '${optionChoiceConfig.id}' preview not supported for the '${productInfoConfig?.sku}' product")
    }

    /**
     * The overlay comes from the content product's own config, whose choice matching the current
     * border id supplies the image; nothing changes if the choice has no product SKU, no border is
     * chosen, or the match has no mediaKey.
     */
    private fun updateContentOptionPreview(optionChoiceConfig: ProductOptionChoiceConfig) {
        val productSku = optionChoiceConfig.specification?.productSku ?: return
        val borderOption = selectedOptions["border_type"]
        if (borderOption.isNullOrEmpty()) {
            return
        }
        val contentBorderChoiceConfig = getContentBorderChoiceConfig(productSku, borderOption)
        contentBorderChoiceConfig?.also { displayAssetImage(previewOverlayView, it.mediaKey) }
    }

    private fun updatePaperOptionPreview(optionChoiceConfig: ProductOptionChoiceConfig) {
        displayAssetImage(previewBackgroundView, optionChoiceConfig.mediaKey)
    }

    /**
     * Without a content choice the border choice's own image is used; with one, the content
     * product's matching border image replaces it, and if that lookup fails the overlay is left
     * unchanged.
     */
    private fun updateBorderOptionPreview(optionChoiceConfig: ProductOptionChoiceConfig) {
        var imageKey = optionChoiceConfig.mediaKey
        val contentOptionId = selectedOptions["content"]
        if (!contentOptionId.isNullOrEmpty()) {
            val optionSpecificationConfig = ProductEditHelper.getProductOptionSpecificationConfig(productInfoConfig!!, contentOptionId)
            val contentProductSku = optionSpecificationConfig?.productSku ?: return
            val contentOptionChoiced = getContentBorderChoiceConfig(contentProductSku, optionChoiceConfig.id) ?: return
            imageKey = contentOptionChoiced.mediaKey
        }
        displayAssetImage(previewOverlayView, imageKey)
    }

    private fun displayAssetImage(view: ImageView, imageKey: String?) {
        val imageResourceId = ResourceHelper.getDrawableId(this, imageKey)
        view.setImageResource(imageResourceId)
    }

    /**
     * Returns null when the content product has no config or the matching choice lacks a mediaKey,
     * so callers never display a null key from here.
     */
    private fun getContentBorderChoiceConfig(contentProductSku: String, contentOptionId: String?): ProductOptionChoiceConfig? {
        val contentConfig = ProductInfoConfigService.getConfig(contentProductSku) ?: return null
        val contentOption = ProductEditHelper.getProductOptionChoiceConfig(contentConfig, contentOptionId)
        return contentOption?.takeIf { c -> c.mediaKey != null }
    }

    private fun onNextClick(view: View) {
        // With nothing selected the screen closes without setting a result.
        if (selectedOptions.isEmpty()) {
            finish()
            return
        }
        val intent = Intent()
        // Each option becomes its own string extra keyed by option id, unlike the single map extra
        // used for input.
        for ((key, value) in selectedOptions) {
            intent.putExtra(key, value)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    companion object {
        private const val LOG_TAG = "OptionSelection"
        private const val EXTRA_PRODUCT_SKU = "ProductSku"
        private const val EXTRA_PRODUCT_OPTIONS = "ProductOptions"
        private const val STATE_SELECTED_OPTIONS = "SelectedOptions"
        private const val OPTION_OFFSET_RATE = 0.27f
        /**
         * Builds the launch intent; productOptions may be null, and onCreate reads it back as
         * overrides for the defaults.
         */
        @JvmStatic
        fun createIntent(context: Context, sku: String, productOptions: Map<String, String?>?): Intent {
            val intent = Intent(context, OptionsSelectionActivity::class.java)
            val extras = Bundle()
            extras.putString(EXTRA_PRODUCT_SKU, sku)
            Extensions.putStringMap(extras, EXTRA_PRODUCT_OPTIONS, productOptions)
            intent.putExtras(extras)
            return intent
        }
    }
}
