/*
 * Glide target that shows a loaded bitmap as the view's background and removes the background when
 * loading fails or the resource is cleared.
 */
package com.dalsadex.image

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

class BackgroundViewTarget(view: View) : CustomViewTarget<View, Bitmap>(view) {
    override fun onLoadFailed(errorDrawable: Drawable?) {
        view.background = null
    }

    override fun onResourceCleared(placeholder: Drawable?) {
        view.background = null
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val res = view.context.resources
        // Wrapping the bitmap with the view's resources lets the drawable scale it for the display
        // density.
        val bitmapDrawable = BitmapDrawable(res, resource)
        view.background = bitmapDrawable
    }
}
