/*
 * Loads a frame bitmap chosen from the layout size, product type and variant. On each bounds
 * change it computes two rectangles. contentBounds is an aspect-correct area centred in the
 * bounds, and outRect is the frame's destination, sized to the content plus a small margin. draw
 * paints the frame into outRect, and draws nothing when no frame bitmap was loaded. Alpha and
 * colour filter are passed to the frame drawable only.
 */
package com.dalsadex.image

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import com.dalsadex.util.LayoutSizeF
import com.dalsadex.util.getPosterFramePreviewDrawableId
import kotlin.math.roundToInt

/**
 * The drawable shows the poster frame preview, rotated for landscape posters.
 */
class PosterFramePreviewDrawable(resources: Resources,
                                 productType: String,
                                 private val layoutSize: LayoutSizeF,
                                 private val isLandscape: Boolean,
                                 variant: String?) : Drawable() {

    companion object {
	    const val PREVIEW_FRAME_OFFSET_RATIO = 0.2f
        private const val PREVIEW_FRAME_CONTENT_OFFSET_RATIO = 0.03f
	}

    private val frameDrawable: BitmapDrawable?
    private var outRect: Rect = Rect()

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    var contentBounds: Rect = Rect()
        private set

    init {
        // A null resource id, or a resource that is not a BitmapDrawable, leaves frameDrawable
        // null.
        frameDrawable = getPosterFramePreviewDrawableId(layoutSize, productType, variant)?.let {
            ResourcesCompat.getDrawable(resources, it, null) as? BitmapDrawable
        }
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)

        contentBounds = calculateContentBounds(bounds)

        // Each axis gets 3% of its bounds size, never less than 1 pixel.
        val horOffset = (bounds.width() * PREVIEW_FRAME_CONTENT_OFFSET_RATIO).roundToInt().coerceAtLeast(1)
        val vertOffset = (bounds.height() * PREVIEW_FRAME_CONTENT_OFFSET_RATIO).roundToInt().coerceAtLeast(1)

        // The margin around the content plus that offset. For example, width 200 with content
        // width 160 gives offset 6 and a margin of (200-166)/2=17.
        val horDeltaSize = (bounds.width() - (contentBounds.width() + horOffset)) / 2
        val vertDeltaSize = (bounds.height() - (contentBounds.height() + vertOffset)) / 2

        // In landscape the rectangle is built with its axes swapped and shifted by half the
        // difference between width and height. After the 90-degree rotation about the bounds
        // centre in draw, it ends up centred. For example, bounds 200x100 give shift 50 and a
        // rectangle centred at (100, 50).
        val shift = (bounds.width() - bounds.height()) / 2
        outRect = if (isLandscape) {
            Rect(vertDeltaSize + shift,
                    horDeltaSize - shift,
                    bounds.height() - vertDeltaSize + shift,
                    bounds.width() - horDeltaSize - shift)
        } else {
            Rect(horDeltaSize,
                    vertDeltaSize,
                    bounds.width() - horDeltaSize,
                    bounds.height() - vertDeltaSize)
        }
    }

    private fun calculateContentBounds(bounds: Rect): Rect {
        val width: Int
        val height: Int
        // The longer layout side fills 80% of the matching bounds side, and the other side follows
        // the layout ratio. Equal sides take the portrait branch. For example, a 30x20 layout in
        // 200x150 bounds gives width 160 and height round(106.7)=107, centred at left 20 and top
        // 21.
        if (layoutSize.width > layoutSize.height) {
            //landscape
            width = bounds.width() - (bounds.width() * (PREVIEW_FRAME_OFFSET_RATIO)).roundToInt()
            height = (width * (layoutSize.height / layoutSize.width)).roundToInt()
        } else {
            //portrait
            height = bounds.height() - (bounds.height() * (PREVIEW_FRAME_OFFSET_RATIO)).roundToInt()
            width = (height * (layoutSize.width / layoutSize.height)).roundToInt()
        }

        val topOffset = (bounds.height() - height) / 2
        val leftOffset = (bounds.width() - width) / 2

        return Rect(leftOffset,
                topOffset,
                leftOffset + width,
                topOffset + height)
    }

    override fun draw(canvas: Canvas) {
        val bitmap = frameDrawable?.bitmap ?: return

        // save and restore keep the rotation from affecting later drawing on the same canvas.
        canvas.save()
        if (isLandscape) {
            canvas.rotate(90f, bounds.width() / 2f, bounds.height() / 2f)
        }
        canvas.drawBitmap(bitmap, Rect(0,
                0,
                bitmap.width,
                bitmap.height), outRect, frameDrawable?.paint)
        canvas.restore()

    }

    override fun setAlpha(alpha: Int) {
        frameDrawable?.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        frameDrawable?.colorFilter = colorFilter
    }
}
