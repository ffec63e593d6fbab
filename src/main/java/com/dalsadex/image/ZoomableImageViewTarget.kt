/*
 * A Glide target that passes the loaded bitmap straight to the ZoomableImageView's imageBitmap,
 * and sets it to null when loading fails or the request is cleared.
 */
package com.dalsadex.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.dalsadex.view.ZoomableImageView

class ZoomableImageViewTarget(view: ZoomableImageView) : CustomViewTarget<ZoomableImageView, Bitmap>(view) {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        view.imageBitmap = resource
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        view.imageBitmap = null
    }

    override fun onResourceCleared(placeholder: Drawable?) {
        view.imageBitmap = null
    }
}
