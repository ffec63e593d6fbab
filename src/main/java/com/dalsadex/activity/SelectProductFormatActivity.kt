/*
 * Screen for choosing one variant of a product, which returns the chosen variant's sku to the
 * caller. onCreate reads the product sku extra and requires both a local config with a format and
 * a catalog config, finishing at once otherwise. setupItems then builds rows of two tappable
 * items, ordered by minimum image count. selectedSku is the shared state: it is seeded from the
 * format's default, restored after recreation, updated by onItemClick and returned by onNextClick.
 */
package com.dalsadex.activity

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.dalsadex.App
import com.dalsadex.data.domain.LocalProductConfig
import com.dalsadex.service.CatalogConfigService
import com.dalsadex.service.LocalProductConfigService
import com.dalsadex.service.ProductConfigService
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.SelectProductFormatBinding
import com.dalsadex.ui.databinding.SelectProductFormatItemBinding
import com.dalsadex.util.AnalyticsEventHelper
import com.dalsadex.util.ResourceHelper
import javax.inject.Inject

class SelectProductFormatActivity : BaseActivity(true) {
    companion object {
        /**
         * The same key carries the product sku into this screen and the selected variant sku back
         * out in the result intent.
         */
        const val EXTRA_PRODUCT_SKU = "ProductSku"
        private const val STATE_SELECTED_SKU = "SelectedSku"
    }

    @Inject
    lateinit var productConfigService: ProductConfigService

    @Inject
    lateinit var catalogConfigService: CatalogConfigService

    /**
     * Compared against each item view's tag to decide which item is highlighted.
     */
    private var selectedSku: String? = null
    private lateinit var binding: SelectProductFormatBinding

    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        bundle.putString(STATE_SELECTED_SKU, selectedSku)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = SelectProductFormatBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Validate that we have all the data before launching the screen
        val productSku = intent.getStringExtra(EXTRA_PRODUCT_SKU)!!
        val localConfig = LocalProductConfigService.getProductConfig(productSku)
        val catalogConfig = catalogConfigService.getConfig(productSku)
        val format = localConfig?.format
        // finish() does not end onCreate, so the return is needed to skip setup. The caller then
        // sees the default RESULT_CANCELED with no data.
        if (catalogConfig == null || localConfig == null || format == null) {
            finish()
            return
        }

        // Setup UI elements
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = catalogConfig.title

        // Setup data
        selectedSku = localConfig.format?.defaultSku
        if (bundle != null) {
            // Bundle.getString returns the default both when the key is absent and when a null was
            // saved, so a null selection falls back to defaultSku.
            selectedSku = bundle.getString(STATE_SELECTED_SKU, selectedSku)
        }

        // Setup image selection modes dynamically
        setupItems(config = localConfig)

        AnalyticsEventHelper.onOptionsViewed(productSku)
        binding.selectProductFormatNext.setOnClickListener(::onNextClick)
    }

    private fun setupItems(config: LocalProductConfig) {
        // When no product config exists, the activity finishes and no items are built. This return
        // only leaves setupItems, and the rest of onCreate still runs.
        val productConfig = productConfigService.getConfig(config.sku) ?: run {
            finish()
            return
        }
        // Only a placeholder: index 0 always replaces it with a fresh row, so it is never
        // attached.
        var viewGroup: LinearLayout = LinearLayout(this)

        //Sort items manually
        val items = productConfig.variants.sortedBy { it.imageSelectionConfig.imagesMinLimit }

        for (i in items.indices) {
            val item = items[i]
            // Each even index starts a new centered row, so indices 0–1 share a row and 2–3 share
            // the next. With 5 variants, the last row holds a single centered item.
            if (i % 2 == 0) {
                viewGroup = LinearLayout(this)
                viewGroup.gravity = Gravity.CENTER_HORIZONTAL
                binding.selectProductFormatItems.addView(
                    viewGroup,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            }
            // The row is passed only to resolve layout params. The view is added explicitly at the
            // end of the loop.
            val itemBinding =
                SelectProductFormatItemBinding.inflate(layoutInflater, viewGroup, false)
            itemBinding.selectProductFormatItemContent.apply {
                setOnClickListener(::onItemClick)
                isSelected = (selectedSku == item.sku)
                // The tag holds the variant sku, which onItemClick reads back to know what was
                // tapped.
                tag = item.sku
            }
            val pictureCount = item.imageSelectionConfig.imagesMinLimit
            // config.format was checked non-null in onCreate before setupItems runs. The picture
            // count is the sole format argument, formatted with App.locale.
            val iconName = String.format(
                App.locale,
                config.format!!.iconTemplate,
                pictureCount
            )
            itemBinding.selectProductFormatItemIcon.setImageResource(
                ResourceHelper.getDrawableId(
                    this,
                    iconName
                )
            )
            val descTemplate = R.string.carrot_selection_desc
            val descTemplateSingle = R.string.carrot_selection_desc_single
            // The singular string is used only for exactly 1 picture. Counts of 0 or 2 and above
            // use the plural template, and both receive the count.
            val descText =
                if (pictureCount == 1) {
                    descTemplateSingle
                } else {
                    descTemplate
                }
            itemBinding.selectProductFormatItemDesc.text =
                resources.getString(descText, pictureCount)
            viewGroup.addView(itemBinding.root)
        }
    }

    /**
     * Tapping the current selection does nothing. Otherwise every item in every row is revisited,
     * and only the one whose tag matches stays selected.
     */
    private fun onItemClick(view: View) {
        val sku = view.tag as String
        if (sku == selectedSku) {
            return
        }

        for (i in 0 until binding.selectProductFormatItems.childCount) {
            // The cast holds because setupItems adds only row LinearLayouts directly to the items
            // container.
            val parentView = binding.selectProductFormatItems.getChildAt(i) as ViewGroup
            for (j in 0 until parentView.childCount) {
                val contentView = parentView.getChildAt(j).findViewById<View>(R.id.select_product_format_item_content)
                contentView.isSelected = (contentView.tag == sku)
            }
        }

        selectedSku = sku
    }

    private fun onNextClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // Requires a selection: if the format has no defaultSku and nothing was tapped,
        // selectedSku is null and the !! throws.
        AnalyticsEventHelper.onOptionSelected(selectedSku!!, null, false)
        val intent = Intent()
        intent.putExtra(EXTRA_PRODUCT_SKU, selectedSku)
        setResult(RESULT_OK, intent)
        finish()
    }
}
