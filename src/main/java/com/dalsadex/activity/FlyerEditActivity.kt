/*
 * Lets the user edit a flyer's title, message and font over a scaled preview of the flyer page,
 * then saves it and hands the result back to the caller. onCreate reads the flyer config, product
 * config and variant SKU from the extras that createIntent writes. It seeds the view model from
 * saved state or from those extras, then observes three LiveData streams. Edits from the message
 * dialog and the font panel come back through the two listener callbacks and go into the view
 * model, which pushes new FlyerEditInfo to onFlyerInfoChange to lay out the preview. A finished
 * save arrives in onFlyerSaveChange, which sets the result and closes the activity.
 */
package com.dalsadex.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import com.dalsadex.data.api.local.ProductBackgroundConfig
import com.dalsadex.data.api.local.v5.FlyerConfig
import com.dalsadex.data.api.local.v5.ProductConfig
import com.dalsadex.data.domain.FlyerEditInfo
import com.dalsadex.data.domain.FlyerSaveInfo
import com.dalsadex.data.domain.LayoutPreviewFontPage
import com.dalsadex.data.domain.LayoutPreviewFontSpec
import com.dalsadex.data.domain.LayoutPreviewPageTitle
import com.dalsadex.data.domain.LayoutPreviewTitleType
import com.dalsadex.data.domain.ProductConfigPair
import com.dalsadex.fragment.EditMessageDialogFragment
import com.dalsadex.fragment.EditMessageListener
import com.dalsadex.fragment.SelectProductFontFragment
import com.dalsadex.lifecycle.viewmodel.FlyerEditViewModel
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.EditFlyerBinding
import com.dalsadex.util.AnalyticsEventHelper
import com.dalsadex.util.LayoutSize
import com.dalsadex.util.LayoutSizeF
import com.dalsadex.util.Logger
import com.dalsadex.util.ResourceHelper
import com.dalsadex.util.ViewHelper
import com.dalsadex.util.getLayoutPreviewSpansOffset
import com.dalsadex.util.layoutPagePreviewTitle
import com.dalsadex.view.BlockEventsTouchListener
import com.dalsadex.setMargins
import com.dalsadex.setOnSafeClickListener
import java.io.File
import kotlin.math.roundToInt

class FlyerEditActivity : BaseActivity(), EditMessageListener, SelectProductFontFragment.ProductFontListener {

    private lateinit var binding: EditFlyerBinding
    private val viewModel: FlyerEditViewModel by viewModels()
    /**
     * Read only by onSaveClick, which builds the pair config for the analytics event.
     */
    private lateinit var productConfig: ProductConfig
    /**
     * Kept so it can be echoed back under EXTRA_VARIANT_SKU in the result intent.
     */
    private lateinit var variantSku: String;

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Nothing is written while flyerData has no value, so STATE_TITLE is then absent and
        // onCreate falls back to the intent extras.
        viewModel.flyerData.value?.let { info ->
            outState.putString(STATE_TITLE, info.title)
            outState.putString(STATE_MESSAGE, info.message)
            outState.putInt(STATE_FONT, info.font)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding = EditFlyerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The !! operators make a missing extra crash startup; createIntent always puts the flyer
        // config, product config and variant SKU.
        viewModel.setConfig(IntentCompat.getParcelableExtra(intent, EXTRA_FLYER_CONFIG, FlyerConfig::class.java)!!)
        val productConfig = IntentCompat.getParcelableExtra(intent, EXTRA_PRODUCT_CONFIG, ProductConfig::class.java)!!
        this.productConfig = productConfig
        val variantSku = intent.getStringExtra(EXTRA_VARIANT_SKU)!!
        this.variantSku = variantSku
        viewModel.setSku(variantSku)

        // Saved state wins over the launch extras, so edits made before a recreation are not
        // replaced by the original text.
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_TITLE)) {
            viewModel.setMessageAndFont(
                savedInstanceState.getString(STATE_TITLE),
                savedInstanceState.getString(STATE_MESSAGE),
                savedInstanceState.getInt(STATE_FONT)
            )
        } else {
            // hasExtra separates "no font given" (null) from font 0, because createIntent only
            // puts EXTRA_FONT when the font is non-null.
            viewModel.setMessageAndFont(
                intent.getStringExtra(EXTRA_TITLE),
                intent.getStringExtra(EXTRA_MESSAGE),
                if (intent.hasExtra(EXTRA_FONT))
                    intent.getIntExtra(EXTRA_FONT, 0)
                else
                    null
            )
        }

        // Starts hidden; onSaveClick shows it while the save runs.
        this.binding.editFlyerPreloader.visibility = View.GONE
        this.binding.editFlyerPreloader.setOnTouchListener(BlockEventsTouchListener())
        this.binding.editFlyerMessageContent.setOnSafeClickListener { onEditMessageClick() }
        // Returning false leaves the tapped item unselected, so the bar acts as a row of action
        // buttons and not as tabs.
        this.binding.editFlyerActions.setOnItemSelectedListener {
            if (it.itemId == R.id.menu_edit_action_font)
                onEditActionFontClick()
            false
        }
        this.binding.editFlyerSave.setOnSafeClickListener { onSaveClick() }
        (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_SELECT_FONT) as? SelectProductFontFragment)
            ?.setListener(this)
        (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_EDIT_MESSAGE) as? EditMessageDialogFragment)
            ?.setListener(this)
        // The direct call sets the toolbar correctly at once when a restored font panel is already
        // on screen.
        supportFragmentManager.addOnBackStackChangedListener(this::onFragmentsBackStackChanged)
        onFragmentsBackStackChanged()

        // Observers are registered last, after the listeners and the view model's inputs are set,
        // so the first emitted values find a fully wired screen.
        viewModel.flyerBackgroundConfigLiveData.observe(this){ onFlyerBackgroundConfigLoad(it)}
        viewModel.flyerData.observe(this) { onFlyerInfoChange(it) }
        viewModel.flyerSaveData.observe(this) { onFlyerSaveChange(it) }
    }

    /**
     * Does nothing until flyer data exists. The panel goes on the back stack, so Back closes it.
     * Its tag is what onFragmentsBackStackChanged looks for to hide the toolbar.
     */
    private fun onEditActionFontClick() {
        val info = viewModel.flyerData.value ?: return
        val fragment = SelectProductFontFragment.createInstance(
            info.fontProductType,
            info.fontVariantSku,
            false,
            info.font
        )
        fragment.setListener(this)
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_from_bottom,
                R.anim.slide_out_to_bottom,
                R.anim.slide_in_from_bottom,
                R.anim.slide_out_to_bottom
            )
            .add(R.id.edit_flyer_overlay, fragment, FRAGMENT_TAG_SELECT_FONT)
            .addToBackStack(null)
            .commit()
    }

    /**
     * The selected flag is ignored; each pick simply becomes the current font.
     */
    override fun onSelectFont(font: Int, selected: Boolean) {
        viewModel.setFont(font)
    }

    /**
     * The dialog's id is ignored; title, message and font replace the current values together.
     */
    override fun onMessageChange(
        id: Long,
        title: String,
        message: String,
        font: Int
    ) {
        viewModel.setMessageAndFont(title, message, font)
    }

    /**
     * Returns with a warning when the page defines no MESSAGE title, because the dialog would have
     * no field to edit.
     */
    private fun onEditMessageClick() {
        val info = viewModel.flyerData.value ?: return
        if (info.preview.page.getTitle(LayoutPreviewTitleType.MESSAGE) == null) {
            val config = viewModel.flyerConfig
            Logger.warn(LOG_TAG, "MESSAGE spec not defined for the flyer ${config?.sku}")
            return
        }
        // Pops the top back-stack entry, which closes the font panel if it is open, before the
        // dialog appears.
        supportFragmentManager.popBackStack()

        val dialog = EditMessageDialogFragment.Builder()
        dialog.setVariantSku(info.fontProductType, info.fontVariantSku)
        // The title field is set up only when the preview has a TITLE font spec. The length limits
        // fall back to 50 and 200 when the spec gives no maxLength.
        info.preview.getFont(LayoutPreviewTitleType.TITLE)
            ?.let { font ->
                dialog.setTitle(info.title)
                dialog.setTitleMultiline(true)
                dialog.setTitleMaxLength(font.maxLength ?: 50)
            }
        dialog.setMessage(info.message)
        dialog.setMessageMultiline(true)
        dialog.setMessageMaxLength(info.preview.getFont(LayoutPreviewTitleType.MESSAGE)?.maxLength ?: 200)
        dialog.setTextFont(info.font)
        dialog.setShowFontSelection(true)
        dialog
            .build()
            .apply {
                setListener(this@FlyerEditActivity)
            }
            .show(supportFragmentManager, FRAGMENT_TAG_EDIT_MESSAGE)
    }

    /**
     * The analytics event is sent only when flyer data exists and the product config yields a pair
     * for variantSku.
     */
    private fun onSaveClick() {
        viewModel.flyerData.value
            ?.let { info ->
                productConfig.toPairConfig(variantSku)
                    ?.let { AnalyticsEventHelper.onFlyerSave(it.trackingConfig, info.title, info.message) }
            }

        // createIntent stores the output folder as a File, which is Serializable, so the cast
        // matches it.
        val folder = intent.getSerializableExtra(EXTRA_OUTPUT_FOLDER) as File
        this.binding.editFlyerPreloader.visibility = View.VISIBLE
        // When saveFlyer returns false the activity closes without setting a result. Otherwise the
        // result arrives later through flyerSaveData.
        if (!viewModel.saveFlyer(folder))
            finish()
    }

    private fun onFragmentsBackStackChanged() {
        this.binding.editFlyerToolbar.visibility =
            if (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_SELECT_FONT) != null)
                View.INVISIBLE
            else
                View.VISIBLE
    }

    /**
     * Picks a pixel size for the preview from the page aspect ratio and the screen. Portrait pages
     * (height/width above 1.2) take 65% of screen width, others 80%, and the height is capped at
     * 60% of screen height. Example: page 1000x1500 and screen 1080x2000 give ratio 1.5, width 702
     * and height 1053, under the cap of 1200. With a title font size of 20, 702/1000*20 = 14.04
     * rounds to 14.0, so the width becomes 14/20*1000 = 700 and the height 1050.
     */
    private fun calculateContentSize(preview: LayoutPreviewFontPage): LayoutSize {
        val size = preview.page.size
        val ratio = size.height / size.width
        val sizeRatio = if (ratio > PREVIEW_PORTRAIT_DEFINITION_RATIO)
            PREVIEW_PORTRAIT_SIZE_RATIO
        else
            PREVIEW_SQUARE_SIZE_RATIO
        val metrics = resources.displayMetrics
        var selectedWidth = (metrics.widthPixels * sizeRatio).roundToInt()
        var selectedHeight = (selectedWidth * ratio).roundToInt()
        val limitHeight = (metrics.heightPixels * PREVIEW_HEIGHT_LIMIT_RATIO).roundToInt()
        // Hitting the cap shrinks the width too, so the page aspect ratio is kept.
        if (selectedHeight > limitHeight) {
            selectedHeight = limitHeight
            selectedWidth = (selectedHeight / ratio).roundToInt()
        }
        // Adjust the preview width so the scaled title font size lands on one decimal place
        val titleFont = preview.getFont(LayoutPreviewTitleType.TITLE)
        if (titleFont != null) {
            val fontSize = selectedWidth / size.width * titleFont.size
            val roundedFontSize = (fontSize * 10f).roundToInt() / 10f
            // Skipped when the scaled size already has at most one decimal. When the rounding step
            // is below half a pixel, re-rounding can give back the same width.
            if (roundedFontSize != fontSize) {
                selectedWidth = (roundedFontSize / titleFont.size * size.width).roundToInt()
                selectedHeight = (selectedWidth * ratio).roundToInt()
            }
        }
        return LayoutSize(selectedWidth, selectedHeight)
    }

    /**
     * A null value is ignored. Scale is preview pixels per page unit, and it is applied both to
     * the span offsets, which become margins, and to each text view.
     */
    internal fun onFlyerInfoChange(info: FlyerEditInfo?) {
        if (info == null)
            return
        val preview = info.preview.page
        val size = calculateContentSize(info.preview)
        val params = this.binding.editFlyerContent.layoutParams
        params.width = size.width
        params.height = size.height
        val scale = size.width / preview.size.width
        val offset = preview.getLayoutPreviewSpansOffset()
        this.binding.editFlyerMessageContent.setMargins(
            (offset.left * scale).roundToInt(),
            (offset.top * scale).roundToInt(),
            (offset.right * scale).roundToInt(),
            (offset.bottom * scale).roundToInt()
        )
        updateMessageView(
            view = this.binding.editFlyerTitle,
            previewSize = size,
            pageSize = preview.size,
            title = preview.getTitle(LayoutPreviewTitleType.TITLE),
            spec = info.preview.getFont(LayoutPreviewTitleType.TITLE),
            text = info.title,
            font = info.font
        )
        updateMessageView(
            view = this.binding.editFlyerMessage,
            previewSize = size,
            pageSize = preview.size,
            title = preview.getTitle(LayoutPreviewTitleType.MESSAGE),
            spec = info.preview.getFont(LayoutPreviewTitleType.MESSAGE),
            text = info.message,
            font = info.font
        )
        // The message box counts as empty only when both title and message are null or empty. It
        // then gets the placeholder background and the empty hint.
        val isEmpty = info.title.isNullOrEmpty() && info.message.isNullOrEmpty()
        this.binding.editFlyerMessageContent.setBackgroundResource(
            if (isEmpty)
                R.drawable.postcard_message_placeholder_bg
            else
                R.drawable.postcard_message_bg
        )
        this.binding.editFlyerMessageEmpty.visibility =
            if (isEmpty)
                View.VISIBLE
            else
                View.GONE
    }

    /**
     * The text is set even when the page has no such title, but the view is then hidden and not
     * positioned. The font spec sizes are in page units and are multiplied by previewSize.width /
     * pageSize.width, the same scale used for the margins. A spec lineSpacing of 0.2 at 30 px text
     * adds 6 px per line, with the multiplier kept at 1.
     */
    private fun updateMessageView(
        view: TextView,
        previewSize: LayoutSize,
        pageSize: LayoutSizeF,
        title: LayoutPreviewPageTitle?,
        spec: LayoutPreviewFontSpec?,
        text: String?,
        font: Int
    ) {
        view.visibility = if (title != null)
            View.VISIBLE
        else
            View.GONE
        view.text = text
        if (title == null)
            return
        layoutPagePreviewTitle(previewSize, pageSize, title, view)
        if (spec == null)
            return
        val textSize = previewSize.width / pageSize.width * spec.size
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        // The typeface stays unchanged while the view model has no fonts config.
        viewModel.fontsConfig
            ?.getFontOrDefault(font)
            ?.let { view.setTypeface(ResourceHelper.getFont(this, it.resourceName)) }
        view.setLineSpacing(spec.lineSpacing * textSize, 1f)
        view.letterSpacing = spec.letterSpacing
    }

    /**
     * A null value is ignored. EXTRA_TITLE, EXTRA_MESSAGE and EXTRA_FONT reuse the input keys, so
     * the caller can pass these values straight back into createIntent for a later edit.
     */
    internal fun onFlyerSaveChange(info: FlyerSaveInfo?) {
        if (info == null)
            return

        setResult(
            RESULT_OK,
            Intent()
                .putExtra(EXTRA_VARIANT_SKU, variantSku)
                .putExtra(EXTRA_SKU, info.sku)
                .putExtra(EXTRA_PREVIEW_FILE_PATH, info.previewPath)
                .putExtra(EXTRA_LAYOUT, info.editInfo.preview.page.layout)
                .putExtra(EXTRA_TITLE, info.editInfo.title)
                .putExtra(EXTRA_MESSAGE, info.editInfo.message)
                .putExtra(EXTRA_FONT, info.editInfo.font)
        )
        finish()
    }

    internal fun onFlyerBackgroundConfigLoad(config: ProductBackgroundConfig?) {
        // Requires flyerConfig to have been set, which onCreate does before registering this
        // observer. Nothing is drawn when the pattern has no code or the background config has no
        // entry for it.
        val code = viewModel.flyerConfig!!.pattern?.code ?: return
        val backgroundConfig = config?.getConfigByCode(code) ?: return
        ViewHelper.setProductPreviewBackground(this.binding.editFlyerContent, backgroundConfig)
    }

    companion object {

        const val EXTRA_FLYER_CONFIG = "FlyerConfig"

        const val EXTRA_PRODUCT_CONFIG = "ProductConfig"

        const val EXTRA_VARIANT_SKU = "VariantSku"

        const val EXTRA_TITLE = "Title"

        const val EXTRA_MESSAGE = "Message"

        const val EXTRA_FONT = "Font"

        const val EXTRA_OUTPUT_FOLDER = "OutputFolder"

        const val EXTRA_SKU = "Sku"

        const val EXTRA_PREVIEW_FILE_PATH = "PreviewFilePath"

        const val EXTRA_LAYOUT = "Layout"

        private const val FRAGMENT_TAG_SELECT_FONT = "SelectFont"

        private const val FRAGMENT_TAG_EDIT_MESSAGE = "EditMessage"

        private const val LOG_TAG = "FlyerEdit"

        /**
         * Preview sizing factors used by calculateContentSize, as fractions of screen width or
         * height, plus the height/width ratio above which a page counts as portrait.
         */
        private const val PREVIEW_HEIGHT_LIMIT_RATIO = 0.6f

        private const val PREVIEW_PORTRAIT_DEFINITION_RATIO = 1.2f

        private const val PREVIEW_PORTRAIT_SIZE_RATIO = 0.65f

        private const val PREVIEW_SQUARE_SIZE_RATIO = 0.8f

        /**
         * These share their strings with the EXTRA keys but live in the saved-state bundle, not in
         * an intent.
         */
        private const val STATE_TITLE = "Title"

        private const val STATE_MESSAGE = "Message"

        private const val STATE_FONT = "Font"

        /**
         * The font extra is added only when font is non-null, which lets onCreate tell "no font"
         * apart from font 0.
         */
        fun createIntent(
            context: Context,
            outputFolder: File,
            flyerConfig: FlyerConfig,
            config: ProductConfigPair,
            title: String?,
            message: String?,
            font: Int?
        ): Intent =
            Intent(context, FlyerEditActivity::class.java)
                .putExtra(EXTRA_OUTPUT_FOLDER, outputFolder)
                .putExtra(EXTRA_FLYER_CONFIG, flyerConfig)
                .putExtra(EXTRA_PRODUCT_CONFIG, config.productConfig)
                .putExtra(EXTRA_VARIANT_SKU, config.variantConfig.sku)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_MESSAGE, message)
                .also { if (font != null) it.putExtra(EXTRA_FONT, font) }
    }

}
