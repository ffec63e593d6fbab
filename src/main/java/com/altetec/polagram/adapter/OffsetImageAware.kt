/*
 * Extends Universal Image Loader's ImageViewAware so that a loaded bitmap is not set directly.
 * Instead it is wrapped in an AspectRateBitmapDrawable built with the offset rect and handed to
 * the base class's drawable setter.
 */
package com.altetec.polagram.adapter

import android.graphics.Bitmap
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import com.altetec.polagram.image.AspectRateBitmapDrawable
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware

/**
 * Offset image aware
 *
 */
internal class OffsetImageAware(imageView: ImageView?,
                                private val offset: Rect)
    : ImageViewAware(imageView) {

    override fun setImageBitmapInto(bitmap: Bitmap, view: View) {
        super.setImageDrawableInto(AspectRateBitmapDrawable(bitmap, null, offset), view)
    }

}
