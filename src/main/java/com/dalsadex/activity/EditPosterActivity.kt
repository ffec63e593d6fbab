/*
 * Runs the poster editor on top of the grid-creator base class. It inflates the poster layout into
 * the base layout's content container. Base-class hooks for init, ready, background color, frame
 * color and orientation then refresh the background, the frame image and the help tip.
 * updateFrameView picks a frame drawable from the preview size, variant SKU and frame color. It
 * hides the frame when there is none, pads the canvas by a fixed ratio of its size on each side,
 * and maps the frame image over the padded area, rotating it for landscape.
 */
package com.dalsadex.activity

import android.annotation.SuppressLint
import android.graphics.Matrix
import android.os.Bundle
import android.util.Size
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.dalsadex.lifecycle.viewmodel.EditPosterViewModel
import com.dalsadex.setMargins
import com.dalsadex.ui.R
import com.dalsadex.ui.databinding.EditPosterBinding
import com.dalsadex.util.getPosterFramePreviewDrawableId
import com.dalsadex.view.BlockEventsTouchListener
import com.dalsadex.view.GrowingLayoutChangeListener
import kotlin.math.roundToInt

class EditPosterActivity : BaseEditGridCreatorProductActivity() {

    private lateinit var contentViewBinding: EditPosterBinding

    override val viewModel: EditPosterViewModel by viewModels()

    override val autoCropMessageInterval: Long
        get() = ROTATE_AUTO_CROP_MESSAGE_INTERVAL

    override val itemsContentView: FrameLayout get() = contentViewBinding.editPosterContent

    /**
     * Lazy, so the gallery-drawer flag is read once on first access. With the drawer disabled
     * there is no delete target.
     */
    override val itemsContentDeleteView: View? by lazy {
        if (viewModel.isGalleryDrawerEnabled) {
            contentViewBinding.editPosterLayoutDelete
        } else {
            null
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Attaches into viewBinding.editGridLayoutContent, which exists only after super.onCreate
        // has run.
        contentViewBinding = EditPosterBinding.inflate(
            layoutInflater,
            viewBinding.editGridLayoutContent,
            true
        )

        createAutoCropView(viewBinding.root)
        GrowingLayoutChangeListener.applyTo(contentViewBinding.root)

        // block touch events on the items view
        contentViewBinding.editPosterContent
            .setOnTouchListener(BlockEventsTouchListener())

        // A tap on the poster area outside the blocked items view closes any open drawer fragment.
        contentViewBinding.root.setOnClickListener {
            closeCurrentDrawerFragment()
        }

    }

    override fun onInitProductEditInfo() {
        super.onInitProductEditInfo()

        // Paints the background and frame once the base class has set up the edit info.
        updateBackgroundView()
        updateFrameView()
    }

    override fun onReadyProductEditInfo() {
        super.onReadyProductEditInfo()
        // The help tip waits for the ready hook rather than init, so the photo count it reads is
        // known.
        showHelpTipOverlay()
    }

    override fun onUpdateBgColor() {
        super.onUpdateBgColor()
        updateBackgroundView()
    }

    override fun onUpdateFrameColor() {
        super.onUpdateFrameColor()
        updateFrameView()
    }

    override fun onUpdateOrientation() {
        super.onUpdateOrientation()
        updateFrameView()
    }

    private fun updateFrameView() {
        val resId = getPosterFramePreviewDrawableId(
            viewModel.layoutPreview.size,
            viewModel.variantSku,
            viewModel.frameColor
        )

        val visible = resId != null

        contentViewBinding.editPosterBorderContent.isVisible = visible

        // Without a frame, the previous margins and images stay as they were; only the container
        // is hidden.
        if (resId == null) return

        val frameDrawable = ResourcesCompat.getDrawable(resources, resId, theme)

        contentViewBinding.editPosterBorder.setImageDrawable(frameDrawable)

        // For a 1000x1500 canvas, 0.03 gives offsets of 30 and 45, so the canvas gets 30 px left
        // and right and 45 px top and bottom.
        val canvasOffset = Size(
            (viewModel.canvasSize.width * FRAME_OFFSET_RATIO).roundToInt(),
            (viewModel.canvasSize.height * FRAME_OFFSET_RATIO).roundToInt()
        )
        contentViewBinding.editPosterContent.setMargins(
            canvasOffset.width,
            canvasOffset.height,
            canvasOffset.width,
            canvasOffset.height
        )

        if (frameDrawable == null) return

        // Continuing the example, the frame covers 1060x1590, the canvas plus both margins.
        val frameFullSize = Size(
            viewModel.canvasSize.width + 2 * canvasOffset.width,
            viewModel.canvasSize.height + 2 * canvasOffset.height,
        )

        val matrix = Matrix()

        // Rotating 90 degrees about the origin moves a WxH drawable to x in [-H,0] and y in [0,W].
        // The x scale therefore divides by the intrinsic height, and the translate by the full
        // width brings it back to [0,width]. For example, a 500x750 drawable over 1590x1060 scales
        // by 1590/750 and 1060/500, which is 2.12 on both axes.
        if (viewModel.isOrientationLandscape) {
            matrix.postRotate(90f)
            matrix.postScale(
                frameFullSize.width.toFloat() / frameDrawable.intrinsicHeight.toFloat(),
                frameFullSize.height.toFloat() / frameDrawable.intrinsicWidth.toFloat()
            )
            matrix.postTranslate(frameFullSize.width.toFloat(), 0f)
        } else {
            // Each axis is stretched on its own, so a drawable whose aspect differs from the frame
            // is distorted rather than cropped.
            matrix.setScale(
                frameFullSize.width.toFloat() / frameDrawable.intrinsicWidth.toFloat(),
                frameFullSize.height.toFloat() / frameDrawable.intrinsicHeight.toFloat()
            )
        }

        // The border and glass share one matrix, so the two images stay aligned.
        contentViewBinding.editPosterBorder.imageMatrix = matrix
        contentViewBinding.editPosterBorderGlass.imageMatrix = matrix
    }

    private fun updateBackgroundView() {
        val cardBackground = viewModel.canvasColor.color

        contentViewBinding.editPosterContent
            .setBackgroundColor(cardBackground.backgroundColor)
    }

    private fun showHelpTipOverlay() {
        // Posted to the handler, so it runs after the current callback returns.
        handler.post {
            // More than one photo selects the multi-photo text and tracking key, and one or zero
            // selects the single-photo ones.
            val helpTipOverlayText = if (viewModel.productEditInfo.count > 1)
                R.string.edition_canvas_poster_pop_up else R.string.edition_pop_up

            showHelpTipOverlay(
                helpTipOverlayText,
                if (viewModel.productEditInfo.count > 1) "multi_photo_poster"
                else "single_photo_poster"
            )
        }
    }

    companion object {
        /**
         * Fraction of the canvas width and height added as margin on each side for the frame.
         */
        private const val FRAME_OFFSET_RATIO = 0.030f
        /**
         * Milliseconds, returned as autoCropMessageInterval.
         */
        private const val ROTATE_AUTO_CROP_MESSAGE_INTERVAL = 4000L
    }

}
