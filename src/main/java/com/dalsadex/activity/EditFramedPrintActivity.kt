/*
 * Edits a framed print on the grid creator base by inflating its own layout into the grid content
 * area. It supplies the items container and a delete target, which exists only when the gallery
 * drawer is enabled. The border image follows viewModel.frameColor: it is set when edit info is
 * initialised and again on every frame colour change. Once edit info is ready, a help tip is shown
 * whose text depends on how many items the product has.
 */
package com.dalsadex.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import com.dalsadex.lifecycle.viewmodel.EditFramedPrintViewModel
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.EditFramedPrintBinding

class EditFramedPrintActivity : BaseEditGridCreatorProductActivity() {
    override val viewModel: EditFramedPrintViewModel by viewModels()
    override val itemsContentView: FrameLayout by lazy { contentViewBinding.editFramedPrintContent }
    /**
     * The lazy value is computed once, on first access, and it reads contentViewBinding, so it
     * must not be accessed before onCreate has inflated the binding.
     */
    override val itemsContentDeleteView: View? by lazy { if (viewModel.isGalleryDrawerEnabled) contentViewBinding.editFramedPrintLayoutDelete else null }

    private lateinit var contentViewBinding: EditFramedPrintBinding

    /**
     * Only "wood-nature" maps to the nature wood image. Any other colour, including an unknown
     * one, falls back to black wood.
     */
    private val frameOverlayImageId: Int
        get() {
            if (viewModel.frameColor == "wood-nature") {
                return R.drawable.framed_print_bg_wood_nature
            }
            return R.drawable.framed_print_bg_wood_black
        }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Attach the content as child of the grid layout content
        contentViewBinding = EditFramedPrintBinding.inflate(layoutInflater, viewBinding.editGridLayoutContent, true)
    }

    override fun onInitProductEditInfo() {
        super.onInitProductEditInfo()

        // Decorate border
        contentViewBinding.editFramedPrintBorder.setImageResource(frameOverlayImageId)
    }

    /**
     * A count above 1 picks the poster message; for example, 2 gives edition_canvas_poster_pop_up,
     * while 1 or 0 gives edition_pop_up.
     */
    public override fun onReadyProductEditInfo() {
        super.onReadyProductEditInfo()

        // Set product specific help messages
        showHelpTipOverlay(
            if (viewModel.productEditInfo.count > 1) R.string.edition_canvas_poster_pop_up else R.string.edition_pop_up,
            version = HELP_OVERLAY_VERSION
        )
    }

    override fun onUpdateFrameColor() {
        super.onUpdateFrameColor()
        // Change frame overlay image
        contentViewBinding.editFramedPrintBorder.setImageResource(frameOverlayImageId)
    }

    companion object {
        // When change help tips, increase this version and use version to reset shown product tutorials!
        private const val HELP_OVERLAY_VERSION = 2
    }
}
