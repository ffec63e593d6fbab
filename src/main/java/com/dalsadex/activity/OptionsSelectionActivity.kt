/*
 * Lets the user pick a product's options (content, border type, paper finish) from a horizontally
 * paged list while a two-layer image preview follows the choices, then returns them to the caller
 * as a ProductOptions result. Callers build the launch intent with createIntent. onCreate checks
 * the required extras, seeds the selections, then builds the list and the preview. The
 * selectedOptions map, keyed by option id, is read and written by the listener callbacks, the
 * preview methods, state saving and onNextClick. Picking a new "content" value reloads the option
 * configs for that SKU, because the set of options depends on it.
 */
package com.dalsadex.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.IntentCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.dalsadex.adapter.OptionSelectionAdapter
import com.dalsadex.adapter.OptionSelectionListener
import com.dalsadex.data.api.local.ProductType
import com.dalsadex.data.api.local.v5.ProductConfig
import com.dalsadex.data.api.local.v5.ProductOptionChoiceConfig
import com.dalsadex.data.api.local.v5.ProductOptionConfig
import com.dalsadex.data.domain.ProductOptions
import com.dalsadex.image.ReplacedDrawableImageViewTarget
import com.dalsadex.service.ImageService
import com.dalsadex.ui.R
import com.dalsadex.util.AnalyticsEventHelper
import com.dalsadex.util.Logger
import com.dalsadex.util.ProductEditHelper
import com.dalsadex.util.getUnfilteredProductOptionsConfigs
import com.dalsadex.getStringMap
import com.dalsadex.putStringMap

class OptionsSelectionActivity : BaseActivity(), OptionSelectionListener {

    private lateinit var contentSku: String
    private lateinit var productConfig: ProductConfig
    /**
     * Maps an option id to its chosen choice id. Every lookup falls back to the option's
     * defaultItemId when the id is missing.
     */
    private var selectedOptions: MutableMap<String, String> = mutableMapOf()
    private lateinit var previewOverlayView: ImageView
    private lateinit var previewBackgroundView: ImageView

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // With no key saved, a recreated activity seeds its selections again from the defaults and
        // the intent extras.
        if (selectedOptions.isEmpty()) return

        outState.putStringMap(STATE_SELECTED_OPTIONS, selectedOptions)
    }

    //region Activity lifecycle callback methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.option_selection)

        // Control arguments
        contentSku = intent.getStringExtra(EXTRA_CONTENT_SKU) ?: let {
            Logger.warn(LOG_TAG, "Missing required extra '$EXTRA_CONTENT_SKU'")
            finish()
            return
        }

        productConfig =
            IntentCompat.getParcelableExtra(intent, EXTRA_PRODUCT_CONFIG, ProductConfig::class.java) ?: let {
                Logger.warn(LOG_TAG, "Missing required extra '$EXTRA_PRODUCT_CONFIG'")
                finish()
                return
            }

        if (productConfig.variants.isEmpty()) {
            Logger.warn(
                LOG_TAG,
                "No variants available for the product '${contentSku}'"
            )
            finish()
            return
        }

        // Initialize activity
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = null

        setupOptionsTitle()

        // Restored selections replace the defaults entirely. Otherwise each option first takes its
        // defaultItemId, and initSelectedOptions then overrides it from the intent, so the extras
        // win over the defaults.
        val optionsConfigs =
            if (savedInstanceState != null && savedInstanceState.containsKey(STATE_SELECTED_OPTIONS)) {
                selectedOptions = savedInstanceState.getStringMap(STATE_SELECTED_OPTIONS).orEmpty().toMutableMap()
                getOptionsConfigs()
            } else {
                getOptionsConfigs().onEach { optionConfig ->
                    selectedOptions[optionConfig.id] = optionConfig.defaultItemId
                }.also { optionsConfigs -> initSelectedOptions(intent, optionsConfigs) }
            }

        // Only options with more than one choice are worth showing. setupOptionsList must run
        // before setOptions, because setOptions casts the list's existing adapter.
        if (optionsConfigs.any { it.items.size > 1 }) {
            setupOptionsList()
            setupPreview(optionsConfigs)

            setOptions(optionsConfigs)

            val hintView = findViewById<View>(R.id.option_selection_hint)
            hintView.isVisible = intent.getBooleanExtra(EXTRA_SHOW_HINT, false)

            findViewById<View>(R.id.option_selection_next).setOnClickListener(::onNextClick)
        } else {
            Logger.warn(LOG_TAG, "No options available for the product '${contentSku}'")
            finish()
        }
    }

    /**
     * Draws the preview for each option's current choice. Content and border type both draw on the
     * overlay layer, so the one iterated later decides the final overlay image. A choice id that
     * matches no item draws nothing.
     */
    private fun setupPreview(set: Set<ProductOptionConfig>) {
        previewBackgroundView = findViewById(R.id.option_selection_preview_background)
        previewOverlayView = findViewById(R.id.option_selection_preview_overlay)
        set.forEach { option ->
            val choice = selectedOptions[option.id] ?: option.defaultItemId
            option.items.firstOrNull { it.id == choice }?.let { config ->
                updatePreview(option, config)
            }
        }
    }

    private fun setupOptionsList() {
        val productItemsView = findViewById<RecyclerView>(R.id.option_selection_items).apply {
            layoutManager = LinearLayoutManager(
                this@OptionsSelectionActivity, RecyclerView.HORIZONTAL, false
            )
            // Snapping makes the list settle on one option page at a time.
            PagerSnapHelper().attachToRecyclerView(this)
        }

        // Amount of width we can use to fill one page on the screen
        val productOptionSlotWidth =
            getResources().displayMetrics.widthPixels - productItemsView.getPaddingLeft() -
                productItemsView.getPaddingRight()

        productItemsView.adapter = OptionSelectionAdapter(
            layoutInflater, productOptionSlotWidth, this
        )

        // Reset scrolling to the first option
        productItemsView.smoothScrollToPosition(0)
    }

    /**
     * Books get the book title, and every other base type gets the print title.
     */
    private fun setupOptionsTitle() {
        findViewById<TextView>(R.id.option_selection_items_title).setText(
            when (productConfig.type.baseType) {
                ProductType.BOOK -> R.string.book_options_title
                else -> R.string.print_options_title
            }
        )
    }
    //endregion

    //region OptionSelectionListener implementation
    override fun isOptionSelected(
        option: ProductOptionConfig,
        choice: ProductOptionChoiceConfig
    ): Boolean {
        // Uses the same default fallback as every other read of selectedOptions, so an option with
        // no entry shows its default as selected.
        return (selectedOptions[option.id] ?: option.defaultItemId) == choice.id
    }

    override fun onOptionSelected(
        option: ProductOptionConfig,
        choice: ProductOptionChoiceConfig
    ) {
        selectedOptions[option.id] = choice.id
        updatePreview(option, choice)
        // A new content SKU can change which options exist, so the whole list is rebuilt. Other
        // options only refresh the preview.
        when (option.id) {
            "content" -> setOptions(getOptionsConfigs())
        }
    }
    //endregion

    //region Private methods
    private fun setOptions(set: Set<ProductOptionConfig>) {
        val itemsView = findViewById<RecyclerView>(R.id.option_selection_items)

        (itemsView.adapter as OptionSelectionAdapter).items = set.filter { it.items.size > 1 }
    }

    private fun updatePreview(option: ProductOptionConfig, choice: ProductOptionChoiceConfig) {
        when (option.id) {
            "content" -> updateContentOptionPreview(choice)
            "border_type" -> updateBorderOptionPreview(choice)
            "paper_finish" -> updatePaperOptionPreview(choice)
            else -> Logger.warn(
                LOG_TAG, "Option '${choice.id}' preview not supported for the '$contentSku'" +
                    " product"
            )
        }
    }

    /**
     * The overlay image depends on both the content and the border. The code tries the selected
     * border first and then the "no_border" combination. If neither has a preview URL, it returns
     * and leaves the overlay unchanged. An empty border value counts as missing.
     */
    private fun updateContentOptionPreview(config: ProductOptionChoiceConfig) {
        var configPreview = selectedOptions["border_type"].takeUnless { it.isNullOrEmpty() }
            ?.let { borderValue ->
                getContentBorderChoiceConfig(config.id, borderValue)
            } ?: getContentBorderChoiceConfig(config.id, "no_border")
            ?: return

        val target = ReplacedDrawableImageViewTarget(previewOverlayView)

        ImageService.displayDrawableImage(
            this, target, configPreview.preview?.url
        )
    }

    /**
     * The paper finish draws on the background layer and does not depend on the content choice.
     */
    private fun updatePaperOptionPreview(config: ProductOptionChoiceConfig) {
        val target = ReplacedDrawableImageViewTarget(previewBackgroundView)

        ImageService.displayDrawableImage(
            this, target, config.preview?.url
        )
    }

    /**
     * The choice's own preview URL is used only when no content is selected. With content
     * selected, the content/border combination must have a preview URL, or the method returns and
     * leaves the overlay unchanged.
     */
    private fun updateBorderOptionPreview(config: ProductOptionChoiceConfig) {
        var imageUrl = config.preview?.url

        selectedOptions["content"].takeUnless { it.isNullOrEmpty() }?.let {
            imageUrl = getContentBorderChoiceConfig(it, config.id)?.preview?.url ?: return
        }

        ImageService.displayDrawableImage(
            this, ReplacedDrawableImageViewTarget(previewOverlayView), imageUrl
        )
    }

    /**
     * Returns null when the SKU has no variant, the variant has no such choice, or the choice's
     * preview URL is null or empty. Callers can therefore treat null as nothing to display.
     */
    private fun getContentBorderChoiceConfig(
        sku: String, choice: String
    ): ProductOptionChoiceConfig? {
        val variant = productConfig.getVariantConfig(sku) ?: return null
        val config = ProductEditHelper.getProductOptionChoiceConfig(variant, choice) ?: return null

        return if (config.preview?.url.isNullOrEmpty()) null else config
    }

    private fun getOptionsConfigs(): Set<ProductOptionConfig> {
        // Before any content is chosen, the SKU the activity was launched with is used.
        val contentSku = selectedOptions["content"] ?: this.contentSku

        return getUnfilteredProductOptionsConfigs(this, contentSku, productConfig)
    }

    /**
     * Content is set to the launch SKU only when the option set contains a content option.
     */
    private fun initSelectedOptions(intent: Intent, options: Set<ProductOptionConfig>) {
        options.firstOrNull { it.id == "content" }?.let {
            selectedOptions["content"] = contentSku
        }

        // Every paper finish choice whose paperType equals the extra is assigned in turn, so if
        // several match, the last one wins. The border color match below works the same way.
        intent.getStringExtra(EXTRA_PAPER_TYPE)?.let { paperType ->
            options.firstOrNull { it.id == "paper_finish" }?.items?.forEach { choice ->
                if (choice.paperType == paperType) {
                    selectedOptions["paper_finish"] = choice.id
                }
            }
        }

        intent.getStringExtra(EXTRA_BORDER_COLOR)?.let { borderColor ->
            options.firstOrNull { it.id == "border_type" }?.items?.forEach { choice ->
                if (choice.border?.color == borderColor) {
                    selectedOptions["border_type"] = choice.id
                }
            }
        }
    }

    private fun onNextClick(view: View) {
        // With nothing selected, the activity closes without a result.
        if (selectedOptions.isEmpty()) {
            finish()
            return
        }

        var paperFinish: String? = null
        var borderColor: String? = null
        var borderThickness: Double? = null
        // This stays null when no content option was ever selected. ProductOptions then receives
        // null, and the analytics call falls back to the launch SKU.
        var contentSku = selectedOptions["content"]

        // Reads the options again for the currently selected content, so the paper finish and
        // border values come from that SKU's choices.
        getOptionsConfigs().forEach {
            when (it.id) {
                "paper_finish" -> {
                    // The labeled run lets return@findPaperType stop at the first match. An
                    // unlabeled return would leave onNextClick before the result is set.
                    run findPaperType@{
                        it.items.forEach { paperFinishConfig ->
                            if (paperFinishConfig.id == (selectedOptions[it.id] ?: it.defaultItemId)) {
                                paperFinish = paperFinishConfig.paperType
                                return@findPaperType
                            }
                        }
                    }
                }
                "border_type" -> {
                    run findBorder@{
                        it.items.forEach { borderConfig ->
                            if (borderConfig.id == (selectedOptions[it.id] ?: it.defaultItemId)) {
                                borderColor = borderConfig.border?.color
                                borderThickness = borderConfig.border?.size
                                return@findBorder
                            }
                        }
                    }
                }
            }
        }

        val intent = Intent().apply {
            putExtra(EXTRA_PRODUCT_OPTIONS, ProductOptions(
                contentSku, paperFinish, borderColor, borderThickness
            ))
        }

        // The result is set before finish(). finish() does not stop this method, so the analytics
        // call below still runs.
        setResult(RESULT_OK, intent)
        finish()

        // Send analytics event
        productConfig.toPairConfig(contentSku ?: this.contentSku)?.let { pair ->
            AnalyticsEventHelper.onOptionSelected(pair.trackingConfig, paperFinish, !borderColor.isNullOrEmpty())
        }
    }
    //endregion

    //region Class declaration
    companion object {
        private const val LOG_TAG = "OptionSelection"
        private const val EXTRA_CONTENT_SKU = "ContentSku"
        private const val EXTRA_PRODUCT_CONFIG = "ProductConfig"
        private const val EXTRA_SHOW_HINT = "ShowHint"
        private const val EXTRA_PAPER_TYPE = "PaperType"
        private const val EXTRA_BORDER_COLOR = "BorderColor"
        private const val STATE_SELECTED_OPTIONS = "SelectedOptions"

        /**
         * Null paperType or borderColor extras read back as null in initSelectedOptions, so those
         * selections keep their defaults.
         */
        fun createIntent(
            context: Context, productConfig: ProductConfig, contentSku: String,
            paperType: String?, borderColor: String?, showHint: Boolean = false
        ): Intent {
            val intent = Intent(context, OptionsSelectionActivity::class.java)

            // Control arguments
            val extras = Bundle().apply {
                putParcelable(EXTRA_PRODUCT_CONFIG, productConfig)
                putString(EXTRA_CONTENT_SKU, contentSku)
                putString(EXTRA_PAPER_TYPE, paperType)
                putString(EXTRA_BORDER_COLOR, borderColor)
                putBoolean(EXTRA_SHOW_HINT, showHint)
            }
            intent.putExtras(extras)

            return intent
        }

        /**
         * Key under which the result intent carries the chosen ProductOptions.
         */
        const val EXTRA_PRODUCT_OPTIONS = "ProductOptions"
    }
    //endregion
}
