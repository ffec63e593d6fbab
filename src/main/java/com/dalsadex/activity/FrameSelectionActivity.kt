/*
 * Lets the user pick a frame colour, black or nature wood, for a product variant passed in as a
 * parcelable extra. The starting colour is the frame option's default from the variant config, and
 * a colour saved in instance state replaces it after recreation. The chosen colour drives both the
 * preview picture and the selected state of the two choices. Next returns the variant sku and the
 * colour to the caller.
 */
package com.dalsadex.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.IntentCompat
import com.dalsadex.data.api.local.v5.ProductVariantConfig
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.FrameSelectionBinding
import com.dalsadex.util.getProductFrameOptionChoiceColor
import com.dalsadex.util.getProductFrameOptionConfig

class FrameSelectionActivity : BaseActivity(true) {
    private lateinit var variantConfig: ProductVariantConfig

    private lateinit var viewBinding: FrameSelectionBinding

    /**
     * This is the fallback when the variant config has no frame option.
     */
    private var selectedColor = "wood-black"

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putString(STATE_SELECTED_FRAME, selectedColor)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = FrameSelectionBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The config extra is required, and the !! throws if it is missing.
        variantConfig = IntentCompat.getParcelableExtra(intent, EXTRA_VARIANT_CONFIG, ProductVariantConfig::class.java)!!

        // Runs before the saved state is restored, so a colour the user already picked wins over
        // the config default.
        configureAvailableFrames()

        if (savedInstanceState != null) {
            selectedColor = savedInstanceState.getString(STATE_SELECTED_FRAME, "wood-black")
        }

        viewBinding.frameSelectionBlack.setOnClickListener(this::onBlackFrameClick)
        viewBinding.frameSelectionNature.setOnClickListener(this::onNatureFrameClick)
        viewBinding.frameSelectionNext.setOnClickListener(this::onNextClick)

        selectFrame(selectedColor)
    }

    private fun configureAvailableFrames() {
        val frameOption = getProductFrameOptionConfig(variantConfig) ?: return
        // The default item id of the frame option is mapped to a colour string by the shared
        // helper.
        selectedColor = getProductFrameOptionChoiceColor(frameOption.defaultItemId)
    }

    private fun onBlackFrameClick(view: View) {
        selectFrame("wood-black")
    }

    private fun onNatureFrameClick(view: View) {
        selectFrame("wood-nature")
    }

    private fun selectFrame(color: String) {
        selectedColor = color

        // Any value other than "wood-black" shows the nature picture and selection, while the raw
        // value is still what gets returned.
        val isBlack = color == "wood-black"

        viewBinding.frameSelectionPic.setImageResource(
            if (isBlack) R.drawable.frame_selection_bg_wood_black else R.drawable.frame_selection_bg_wood_nature
        )

        viewBinding.frameSelectionBlack.isSelected = isBlack
        viewBinding.frameSelectionBlackLabel.isSelected = isBlack
        viewBinding.frameSelectionNature.isSelected = !isBlack
        viewBinding.frameSelectionNatureLabel.isSelected = !isBlack
    }

    /**
     * The result carries the sku of the variant that was passed in, plus the current colour
     * string.
     */
    private fun onNextClick(view: View) {
        val data = Intent()

        data.putExtra(EXTRA_VARIANT_SKU, variantConfig.sku)
        data.putExtra(EXTRA_FRAME_COLOR, selectedColor)

        setResult(RESULT_OK, data)
        finish()
    }

    companion object {
        const val EXTRA_VARIANT_SKU = "VariantSku"
        const val EXTRA_FRAME_COLOR = "FrameColor"

        private const val EXTRA_VARIANT_CONFIG = "VariantConfig"
        private const val STATE_SELECTED_FRAME = "SelectedFrame"

        fun createIntent(context: Context, config: ProductVariantConfig): Intent {
            return Intent(context, FrameSelectionActivity::class.java).apply {
                putExtra(EXTRA_VARIANT_CONFIG, config)
            }
        }
    }
}
