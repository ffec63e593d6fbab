/*
 * Adapts an ImageView for Universal Image Loader. Each loaded bitmap is wrapped in a MaskDrawable,
 * together with the shared mask's bitmap, bounds and paints and this holder's offset, instead of
 * being set on the view directly.
 */
package com.altetec.polagram.adapter

import android.graphics.Bitmap
import android.graphics.Rect
import android.view.View
import android.widget.ImageView

import com.altetec.polagram.image.MaskDrawable
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware

internal class ShapedMaskImageAware(imageView: ImageView, private val shapedMask: ShapedMask, private val offset: Rect) : ImageViewAware(imageView) {
    override fun setImageBitmapInto(bitmap: Bitmap, view: View) {
        setImageDrawableInto(
            MaskDrawable(
                shapedMask.bitmap, shapedMask.size, shapedMask.paint,
                bitmap, shapedMask.picPaint, offset
            ), view
        )
    }
}
