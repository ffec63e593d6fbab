/*
 * Offers the buyer an upsell product, either as a replacement for the product in the order or as
 * an extra item, and returns the choice to the calling screen as an activity result. createIntent
 * packs the base SKU, the image count and the upsell SKU. onCreate reads them, keeps only the base
 * product's upsell configs for that upsell SKU, prices both products and picks one of five text
 * setups by SKU; it then adds optional radio options and wires the buttons. The upsellSelected
 * flag is the shared state: add and remove clicks flip it, onUpsellSelectionChange redraws the
 * screen from it, it survives recreation through the saved bundle, and onNextClick reads it to
 * build the result. The checked radio option decides which config getProductUpsellConfig returns
 * for analytics and for the result.
 */
package com.altetec.polagram.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.altetec.polagram.ProductConstants
import com.altetec.polagram.R
import com.altetec.polagram.domain.ProductInfoConfig
import com.altetec.polagram.domain.ProductUpsellConfig
import com.altetec.polagram.service.ImageService
import com.altetec.polagram.service.PricesService
import com.altetec.polagram.service.ProductConfigService
import com.altetec.polagram.service.ProductInfoConfigService
import com.altetec.polagram.util.AnalyticsEventHelper
import com.altetec.polagram.util.ProductHelper
import com.altetec.polagram.util.ProductViewHelper
import com.altetec.polagram.util.ViewHelper
import org.apache.commons.lang3.StringUtils
import kotlin.math.roundToInt

class UpsellSelectionActivity : BaseActivity() {

    /**
     * True once the buyer taps add and false again after remove; it is saved under
     * STATE_UPSELL_SELECTED, so a recreated screen keeps the choice.
     */
    private var upsellSelected = false
    /**
     * When true, the upsell replaces the product and the total line shows only the upsell name;
     * the print path sets it false, so the total reads "original + upsell".
     */
    private var productSwitch: Boolean = true
    private var productInfoConfig: ProductInfoConfig? = null
    /**
     * Base product price for the given image count, rounded to cents in onCreate; it is shown as
     * the total while no upsell is chosen and is used for the price difference.
     */
    private var productsPrice = 0.0
    private var upsellProductName: String? = null
    /**
     * The upsell's own price, not a sum with the base price; onUpsellSelectionChange shows it as
     * the whole total while an upsell is selected.
     */
    private var upsellProductPrice = 0.0
    private var originalProductName: String? = null
    /**
     * Set in onCreate to the base product's upsell configs whose productSku equals the requested
     * upsell SKU, kept in config order; each entry may carry an optionId that becomes one radio
     * option.
     */
    private lateinit var productUpsellConfigs: List<ProductUpsellConfig>
    private var dynamicPreviewImage: Boolean = false

    companion object {

        /**
         * Result extra key for the optionId of the chosen config; only onNextClick writes it.
         */
        @JvmField
        val EXTRA_UPSELL_OPTION_ID = "UpsellOptionId"

        /**
         * Used both as an input extra and as a result extra, so the caller reads the chosen SKU
         * back under the same key it sent.
         */
        @JvmField
        val EXTRA_UPSELL_PRODUCT_SKU = "UpsellProductSku"

        private val LOG_TAG = "UpsellSelection"
        private val EXTRA_PRODUCT_SKU = "ProductSku"

        private val EXTRA_IMAGES_COUNT = "ImagesCount"

        private val STATE_UPSELL_SELECTED = "UpsellSelected"
        private val OPTION_FRAME_WOOD_MEDIA_KEY = "poster_frame_wood"
        private val OPTION_FRAME_BLACK_MEDIA_KEY = "poster_frame_black"
        /**
         * Ratio of preview height to usable screen width, applied in updatePreview.
         */
        private val IMAGE_PREVIEW_HEIGHT_RATE_LIMIT = 0.57f

        /**
         * Both SKU extras are required, because onCreate reads them with non-null assertions; a
         * missing image count falls back to 1.
         */
        @JvmStatic fun createIntent(context: Context, productSku: String,
                                    imagesCount: Int, upsellProductSku: String): Intent {
            val intent = Intent(context, UpsellSelectionActivity::class.java)
            intent.putExtra(EXTRA_PRODUCT_SKU, productSku)
            intent.putExtra(EXTRA_IMAGES_COUNT, imagesCount)
            intent.putExtra(EXTRA_UPSELL_PRODUCT_SKU, upsellProductSku)
            return intent
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the selection flag is kept here; options, prices and texts are rebuilt from the
        // intent in onCreate.
        outState.putBoolean(STATE_UPSELL_SELECTED, this.upsellSelected)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.upsell_selection)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The flag is restored before onUpsellSelectionChange runs at the end of onCreate, so the
        // buttons and total show the earlier choice.
        if (savedInstanceState != null) {
            this.upsellSelected = savedInstanceState.getBoolean(STATE_UPSELL_SELECTED)
        }

        val sku = intent.getStringExtra(EXTRA_PRODUCT_SKU)!!
        // When the base SKU has no info config, setup stops here and the buttons get no listeners.
        this.productInfoConfig = ProductInfoConfigService.getConfig(sku) ?: return

        val upsellSku = intent.getStringExtra(EXTRA_UPSELL_PRODUCT_SKU)!!

        val upsellsConfig = this.productInfoConfig!!.upsells
        // A missing upsell list ends setup. The filtered list must still hold at least one entry,
        // since getProductUpsellConfig falls back to first(), which throws on an empty list.
        val productUpsellsConfig = upsellsConfig?.filterTo(ArrayList()) { it.productSku == upsellSku } ?: return
        this.productUpsellConfigs = productUpsellsConfig

        // This is resolved before addUpsellOptions adds any option, so it depends on the radio
        // group's checked state at this point and falls back to the first config when nothing is
        // checked.
        val productUpsellConfig = this.getProductUpsellConfig()

        val imagesCount : Int = intent.getIntExtra(EXTRA_IMAGES_COUNT, 1)

        // The promo price is used when the base SKU has promos, otherwise the plain price; both
        // are asserted non-null and rounded, so 29.899 becomes 29.9.
        val productPrice = if (PricesService.getProductPromos(this.productInfoConfig!!.sku).isNotEmpty()) {
            normalizeDisplayPrice(PricesService.getPriceWithPromo(this.productInfoConfig!!, imagesCount)!!)
        } else {
            normalizeDisplayPrice(PricesService.getProductPrice(this.productInfoConfig!!,
                    imagesCount)!!)
        }
        this.productsPrice = productPrice

        // The print check tests the base SKU, so a print product takes the print path whatever the
        // upsell SKU is. The remaining checks test the upsell SKU in this order, and an unmatched
        // upsell closes the screen.
        if (ProductHelper.isPrintProduct(this.productInfoConfig!!.sku)) {
            this.onCreateUpsellForPrints(upsellSku, imagesCount)
        } else if (ProductHelper.isFramedPosterProduct(upsellSku)) {
            this.onCreateFramedPosterUpsell()
        } else if (ProductHelper.isCalendarProduct(upsellSku)) {
            this.onCreateCalendarUpsell()
        } else if (upsellSku == "book_21x21_soft") {
            this.onCreateMiniBookUpsell()
        } else if (StringUtils.equalsAny(upsellSku, "book_21x21_hard", "book_21x21")) {
            this.onCreateBigSoftBookUpsell()
        } else {
            finish()
            return
        }

        supportActionBar?.title = upsellProductName
        // Only a fresh start checks the first option by default; on recreation no option is
        // checked here.
        this.addUpsellOptions(savedInstanceState == null)

        // With no radio options, the config's own mediaKey drives the preview; when options exist,
        // the checked-change listener sets the preview instead.
        if (productUpsellConfig.mediaKey != null) {
            val selectionOptionsContainer = findViewById<ViewGroup>(R.id.upsell_selection_options)
            if (selectionOptionsContainer.childCount == 0) {
                this.updatePreview(productUpsellConfig.mediaKey!!)
            }
        }

        val addUpsellButton = findViewById<Button>(R.id.upsell_selection_add)
        addUpsellButton.setOnClickListener({ this.onAddUpsellClick(it) })

        val removeUpsellButton = findViewById<Button>(R.id.upsell_selection_remove)
        removeUpsellButton.setOnClickListener({ this.onRemoveUpsellClick(it) })

        val upsellNamePriceContainer = findViewById<TextView>(R.id.upsell_selection_name)
        upsellNamePriceContainer.text = upsellProductName

        // The upsell is priced for the same image count as the base product, and the result is
        // asserted non-null.
        val productUpsellPrice = PricesService.getProductPrice(productUpsellConfig.productSku, imagesCount)!!
        this.upsellProductPrice = normalizeDisplayPrice(productUpsellPrice)

        val pricePriceContainer = findViewById<TextView>(R.id.upsell_selection_price)
        // Example: an upsell at 39.9 and a base at 29.9 give "+ " followed by the display of 10.0.
        // Any upsell that is not dearer than the base gets '-' with the absolute difference.
        val priceSign = if (this.upsellProductPrice > this.productsPrice) '+' else '-'
        val priceValue = ViewHelper.getDisplayPrice(Math.abs(this.upsellProductPrice - this.productsPrice))
        pricePriceContainer.text = priceSign.toString() + " " + priceValue

        val nextActionButton = findViewById<View>(R.id.upsell_selection_next)
        nextActionButton.setOnClickListener({ this.onNextClick(it) })

        // Sets the button visibility and the totals from upsellSelected, which may have been
        // restored above.
        this.onUpsellSelectionChange()

        // The viewed event fires on a fresh start only, not again after recreation.
        if (savedInstanceState == null) {
            AnalyticsEventHelper.onUpsellViewed(this.productInfoConfig!!)
        }
    }

    /**
     * Prints are offered as an extra item rather than a switch, so productSwitch is cleared. The
     * upsell name falls back to a string resource when the SKU has no product config, and the
     * original name comes from ProductViewHelper for the image count.
     */
    private fun onCreateUpsellForPrints(sku: String, imagesCount : Int) {
        this.productSwitch = false

        var productConfig = ProductConfigService.getInstance().getConfig(sku)
        this.upsellProductName = productConfig?.name
        ?: this.getString(R.string.upsell_print_title)
        this.originalProductName = ProductViewHelper.getDisplayStyleInfo(this.productInfoConfig!!.sku, imagesCount)
        val titleContainer = findViewById<TextView>(R.id.upsell_selection_title)
        titleContainer.text = this.getString(R.string.upsell_print_subtitle,
                this.upsellProductName)
        val descriptionContainer = findViewById<TextView>(R.id.upsell_selection_description)
        descriptionContainer.text = this.getString(R.string.upsell_print_description)
        val addProductButton = findViewById<Button>(R.id.upsell_selection_add)
        addProductButton.text = this.getString(R.string.upsell_print_add_cta, this.upsellProductName)
        val removeProductButton = findViewById<Button>(R.id.upsell_selection_remove)
        removeProductButton.text = this.getString(R.string.upsell_print_added_cta, this.upsellProductName)
    }

    /**
     * Both names come from fixed framed-poster and plain-poster SKUs rather than from the intent,
     * and either may be null when that config is absent.
     */
    private fun onCreateFramedPosterUpsell() {
        val productUpSellConfig = ProductConfigService.getInstance().getConfig("framed_poster_50x70")
        this.upsellProductName = productUpSellConfig?.name
        val productConfig = ProductConfigService.getInstance().getConfig("poster_50x70")
        this.originalProductName = productConfig?.name
        val titleContainer = findViewById<TextView>(R.id.upsell_selection_title)
        titleContainer.setText(R.string.frame_question)
        val descriptionContainer = findViewById<TextView>(R.id.upsell_selection_description)
        descriptionContainer.setText(R.string.upsell_description_poster)
        val addProductButton = findViewById<Button>(R.id.upsell_selection_add)
        addProductButton.setText(R.string.upsell_add_cta_poster)
        val removeProductButton = findViewById<Button>(R.id.upsell_selection_remove)
        removeProductButton.setText(R.string.upsell_added_poster)
    }

    /**
     * The upsell name is a fixed string resource; the original name comes from the base product's
     * config and may be null.
     */
    private fun onCreateCalendarUpsell() {
        this.upsellProductName = this.getString(R.string.upsell_name_calendar)
        this.originalProductName = ProductConfigService.getInstance().getConfig(this.productInfoConfig!!.sku)?.name
        val titleContainer = findViewById<TextView>(R.id.upsell_selection_title)
        titleContainer.setText(R.string.calendar_upgrade_title)
        val descriptionContainer = findViewById<TextView>(R.id.upsell_selection_description)
        descriptionContainer.setText(R.string.upsell_description_calendar)
        val addProductButton = findViewById<Button>(R.id.upsell_selection_add)
        addProductButton.setText(R.string.upsell_add_cta_calendar)
        val removeProductButton = findViewById<Button>(R.id.upsell_selection_remove)
        removeProductButton.setText(R.string.upsell_added_calendar)
    }

    /**
     * Serves both the book_21x21_hard and book_21x21 upsell SKUs; the upsell name always comes
     * from the book_21x21_hard config.
     */
    private fun onCreateBigSoftBookUpsell() {
        val productConfig = ProductConfigService.getInstance().getConfig("book_21x21_hard")
        this.upsellProductName = productConfig?.name
        this.originalProductName = ProductConfigService.getInstance().getConfig(this.productInfoConfig!!.sku)?.name
        val titleContainer = findViewById<TextView>(R.id.upsell_selection_title)
        titleContainer.setText(R.string.title_upsell_softbook_to_hardbook)
        val descriptionContainer = findViewById<TextView>(R.id.upsell_selection_description)
        descriptionContainer.setText(R.string.upsell_softbook_to_hardbook)
        val addProductButton = findViewById<Button>(R.id.upsell_selection_add)
        addProductButton.setText(R.string.cta_upsell_to_hardbook)
        val removeProductButton = findViewById<Button>(R.id.upsell_selection_remove)
        removeProductButton.setText(R.string.cta_upsell_to_hardbook_selected)
    }

    /**
     * Reached only for the book_21x21_soft upsell SKU, and its name comes from that SKU's config.
     */
    private fun onCreateMiniBookUpsell() {
        val productConfig = ProductConfigService.getInstance().getConfig("book_21x21_soft")
        this.upsellProductName = productConfig?.name
        this.originalProductName = ProductConfigService.getInstance().getConfig(this.productInfoConfig!!.sku)?.name
        val titleContainer = findViewById<TextView>(R.id.upsell_selection_title)
        titleContainer.setText(R.string.title_upsell_minibook_to_softbook)
        val descriptionContainer = findViewById<TextView>(R.id.upsell_selection_description)
        descriptionContainer.setText(R.string.upsell_minibook_to_softbook)
        val addProductButton = findViewById<Button>(R.id.upsell_selection_add)
        addProductButton.setText(R.string.cta_upsell_to_softbook)
        val removeProductButton = findViewById<Button>(R.id.upsell_selection_remove)
        removeProductButton.setText(R.string.cta_upsell_to_softbook_selected)
    }

    // Rounds to two decimals
    private fun normalizeDisplayPrice(price: Double): Double {
        // Example: 19.999 times 100 is 1999.9, which rounds to 2000 and divides back to 20.0.
        // roundToInt throws on NaN.
        return (price * 100).roundToInt() / 100.0
    }

    /**
     * Adds one radio button per config that has a non-empty optionId. "black" and "wood" get label
     * resources and any other optionId is shown raw; the optionId is stored in the view's tag so
     * later lookups can map a checked button back to its config.
     */
    private fun addUpsellOptions(defaultCheck: Boolean) {
        val selectionOptionsContainer = findViewById<RadioGroup>(R.id.upsell_selection_options)

        var optionIndex = 0

        for (upsellConfig in this.productUpsellConfigs) {
            // Ids follow the config position, skipped configs included
            val i = ++optionIndex
            if (upsellConfig.optionId == null || upsellConfig.optionId!!.isEmpty()) {
                continue
            }

            val optionView = this.layoutInflater
                    .inflate(R.layout.upsell_selection_option,
                            selectionOptionsContainer, false) as RadioButton
            optionView.id = i

            val optionText = when(upsellConfig.optionId) {
                "black" ->  this.getString(R.string.frame_selection_wood_black)
                "wood" -> this.getString(R.string.frame_selection_wood_nature)
                else -> upsellConfig.optionId
            }
            optionView.text = optionText
            optionView.tag = upsellConfig.optionId

            selectionOptionsContainer.addView(optionView)
        }

        // The listener is set before the default check below, so checking the first option already
        // fires onOptionCheckedChange and loads that option's preview.
        selectionOptionsContainer.setOnCheckedChangeListener { group, checkedId ->
            onOptionCheckedChange(group, checkedId)
        }

        // The group is hidden when no config had an optionId.
        selectionOptionsContainer.visibility = if (selectionOptionsContainer.childCount > 0) View.VISIBLE else View.GONE

        if (selectionOptionsContainer.childCount > 0 && defaultCheck) {
            (selectionOptionsContainer.getChildAt(0) as CompoundButton).isChecked = true
        }
    }

    /**
     * Reads the optionId back from the tag. Only "wood" and "black" change the preview; any other
     * option leaves the current image in place.
     */
    private fun onOptionCheckedChange(group: RadioGroup, checkedId: Int) {
        val optionView = group.findViewById<View>(checkedId)
        val optionId = optionView.tag as String

        when(optionId) {
            "wood" -> updatePreview(OPTION_FRAME_WOOD_MEDIA_KEY)
            "black" -> updatePreview(OPTION_FRAME_BLACK_MEDIA_KEY)
        }
    }

    // Resolves the SKU matching the current product's content, or null when none applies
    private fun getFinalUpsellProductSku(): String? {
        val upsellProductSku = intent.getStringExtra(EXTRA_UPSELL_PRODUCT_SKU)!!
        val upsellProductConfig = ProductInfoConfigService.getConfig(upsellProductSku)
        // A non-empty specification SKU on the content item whose id equals the base product's
        // apiCode wins. When the upsell SKU has no info config or no content option, the requested
        // upsell SKU is returned unchanged.
        if (upsellProductConfig != null) {
            val contentOption = upsellProductConfig.options?.firstOrNull { it.id == "content" }
            if (contentOption != null) {
                val contentOptionItem = contentOption.items.firstOrNull { it.id == this.productInfoConfig!!.apiCode }
                if (contentOptionItem != null) {
                    val specification = contentOptionItem.specification
                    val productSku = specification?.productSku
                    if (productSku != null && productSku.isNotEmpty()) {
                        return productSku
                    }
                }
                // Example: upselling box_print_classic from print_10x15, with no matching content
                // item, returns box_print_classic_10x15; the same case from any other base SKU
                // returns null.
                if (upsellProductSku == "box_print_classic") {
                    when(this.productInfoConfig!!.sku) {
                        "print_10x15" -> return "box_print_classic_10x15"
                        "print_10x13" -> return "box_print_classic_10x13"
                    }
                }
                return null
            }
        }
        return upsellProductSku
    }

    /**
     * Matches the checked button's tag to the first config with that optionId; when nothing is
     * checked or nothing matches, the first config is returned.
     */
    private fun getProductUpsellConfig(): ProductUpsellConfig {
        val selectionOptionsContainer = findViewById<RadioGroup>(R.id.upsell_selection_options)
        val checkedOptionId = selectionOptionsContainer.checkedRadioButtonId
        if (checkedOptionId != -1) {
            val optionView = selectionOptionsContainer.findViewById<View>(checkedOptionId)
            val optionId = optionView.tag as String
            val upsellConfig = this.productUpsellConfigs.firstOrNull { it.optionId == optionId }
            if (upsellConfig != null) {
                return upsellConfig
            }
        }
        return this.productUpsellConfigs.first()
    }

    /**
     * The result is always RESULT_OK. The upsell extras are added only when an upsell is selected
     * and findOldSku yields a non-empty SKU, so otherwise the caller gets an intent with no
     * extras.
     */
    private fun onNextClick(v: View) {
        val result = Intent()

        if (this.upsellSelected) {
            val finalUpsellProductSku = this.getFinalUpsellProductSku()

            val oldUpsellProductSku = if (finalUpsellProductSku != null)
                ProductConstants.findOldSku(finalUpsellProductSku)
            else
                null
            if (oldUpsellProductSku != null && oldUpsellProductSku.isNotEmpty()) {
                val productUpsellConfig = this.getProductUpsellConfig()
                // The result carries the SKU returned by findOldSku rather than the requested
                // upsell SKU, together with the checked option's optionId.
                result.putExtra(EXTRA_UPSELL_PRODUCT_SKU, oldUpsellProductSku)
                result.putExtra(EXTRA_UPSELL_OPTION_ID, productUpsellConfig.optionId)
                AnalyticsEventHelper.onUpsellAdded(this.productInfoConfig!!,
                        productUpsellConfig.productSku, productUpsellConfig.optionId)
            }
        }

        this.setResult(Activity.RESULT_OK, result)
        this.finish()
    }

    /**
     * The flag is set first, then the screen is redrawn, then the analytics event is sent with the
     * currently checked config.
     */
    private fun onAddUpsellClick(v: View) {
        this.upsellSelected = true
        this.onUpsellSelectionChange()

        val productUpsellConfig = this.getProductUpsellConfig()
        AnalyticsEventHelper.onUpsellSelected(this.productInfoConfig!!,
                productUpsellConfig.productSku, productUpsellConfig.optionId)
    }

    private fun onRemoveUpsellClick(v: View) {
        this.upsellSelected = false
        this.onUpsellSelectionChange()
    }

    /**
     * Redraws from upsellSelected alone, so it must run after every change of the flag; exactly
     * one of the add and remove buttons is visible afterwards.
     */
    private fun onUpsellSelectionChange() {
        val addUpsellButton = findViewById<View>(R.id.upsell_selection_add)
        val removeUpsellButton = findViewById<View>(R.id.upsell_selection_remove)
        val totalNameContainer = findViewById<TextView>(R.id.upsell_selection_total_info)
        val totalPriceContainer = findViewById<TextView>(R.id.upsell_selection_total_price)

        if (this.upsellSelected) {
            addUpsellButton.visibility = View.GONE
            removeUpsellButton.visibility = View.VISIBLE
            // A print upsell shows the original name joined with the upsell name, while a switch
            // shows only the upsell name.
            totalNameContainer.text = if (productSwitch) upsellProductName else
                (originalProductName + " + " + upsellProductName)
            totalPriceContainer.text = ViewHelper.getDisplayPrice(this.upsellProductPrice)
        } else {
            addUpsellButton.visibility = View.VISIBLE
            removeUpsellButton.visibility = View.GONE
            totalNameContainer.text = this.originalProductName
            totalPriceContainer.text = ViewHelper.getDisplayPrice(this.productsPrice)
        }
    }

    /**
     * Called from onCreate when there are no options, and from onOptionCheckedChange for the frame
     * options.
     */
    private fun updatePreview(mediaKey: String) {
        val previewImageContainer = findViewById<ImageView>(R.id.upsell_selection_preview)

        val previewImageContainerLP = previewImageContainer.layoutParams

        // Preview height is derived once from the available content width
        if (previewImageContainerLP.height <= 0) {
            val contentContainer = findViewById<View>(R.id.upsell_selection_content)
            val contentContainerLP = contentContainer.layoutParams as ViewGroup.MarginLayoutParams
            // A layout height of zero or below covers an unset height as well as MATCH_PARENT and
            // WRAP_CONTENT; once a positive height is set, later previews keep it. Example: a 1080
            // px wide screen with 24 px side margins gives (1080 - 48) * 0.57 = 588.24, which
            // rounds to 588.
            previewImageContainerLP.height = ((resources.displayMetrics.widthPixels
                    - contentContainerLP.leftMargin - contentContainerLP.rightMargin) *
                    IMAGE_PREVIEW_HEIGHT_RATE_LIMIT).roundToInt()
            contentContainer.requestLayout()
        }

        // The preview view is sized before the image for the media key is requested into it.
        ImageService.displayImageByMediaKey(mediaKey, previewImageContainer)
    }
}
