/*
 * A Glide image view target that keeps the drawable already shown when a load starts or is cleared
 * without a placeholder. While the flag is set, both setResource and setDrawable are skipped.
 */
package com.dalsadex.image

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.DrawableImageViewTarget

class ReplacedDrawableImageViewTarget(imageView: ImageView) :
		DrawableImageViewTarget(imageView) {

	private var isSkipDrawableUpdate: Boolean = false

	override fun setResource(resource: Drawable?) {
		if (isSkipDrawableUpdate) return
		super.setResource(resource)
	}

	override fun onLoadStarted(placeholder: Drawable?) {
		isSkipDrawableUpdate = placeholder == null
		super.onLoadStarted(placeholder)
		// The flag is reset right after the base call, so later resource deliveries still reach
		// the view.
		isSkipDrawableUpdate = false
	}

	override fun onLoadCleared(placeholder: Drawable?) {
		isSkipDrawableUpdate = placeholder == null
		super.onLoadCleared(placeholder)
		isSkipDrawableUpdate = false
	}

	override fun setDrawable(drawable: Drawable?) {
		if (isSkipDrawableUpdate) return
		super.setDrawable(drawable)
	}
}
