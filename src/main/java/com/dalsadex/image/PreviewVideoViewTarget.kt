/*
 * A Glide target that wraps a loaded bitmap in a BitmapDrawable built with the view's resources
 * and sets it as the PreviewVideoView's preview. The preview is set to null when loading fails or
 * the request is cleared, and the error or placeholder drawable is ignored.
 */
package com.dalsadex.image

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.dalsadex.view.PreviewVideoView

class PreviewVideoViewTarget(view: PreviewVideoView) : CustomViewTarget<PreviewVideoView, Bitmap>(view) {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        view.preview = BitmapDrawable(view.resources, resource)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        view.preview = null
    }

    override fun onResourceCleared(placeholder: Drawable?) {
        view.preview = null
    }
}
