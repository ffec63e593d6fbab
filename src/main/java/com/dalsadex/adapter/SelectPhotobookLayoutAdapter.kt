/*
 * Shows photobook layout previews whose drawable is built from all pages of the preview and the
 * isShowTitle flag. Cover previews can also show a pattern image behind the preview. The base
 * adapter's background is applied first; for a cover whose first page has a pattern, Glide then
 * loads that image into the item view's background, and a selection foreground is added when
 * selected. Every other case clears any pending Glide request and the foreground, so a recycled
 * view keeps no stale image or highlight.
 */
package com.dalsadex.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.dalsadex.data.domain.LayoutPreview
import com.dalsadex.data.domain.LayoutPreviewPage
import com.dalsadex.image.PhotobookLayoutPreviewDrawable
import com.dalsadex.ui.R
import com.dalsadex.util.ProductEditHelper

class SelectPhotobookLayoutAdapter(
    inflater: LayoutInflater,
    listener: (LayoutPreview) -> Unit
) : BaseSelectLayoutAdapter(inflater, listener) {

    /**
     * Only read when a preview drawable is created, so a change applies to drawables built after
     * it.
     */
    var isShowTitle: Boolean = false

    override fun onBindItemBackground(view: View, preview: LayoutPreview, selected: Boolean) {
        super.onBindItemBackground(view, preview, selected)

        if (preview.isCover) {
            // Cover previews must have at least one page, since first() throws
            // NoSuchElementException on an empty list.
            val firstPage: LayoutPreviewPage = preview.pages.first()

            // Both checks must pass: a non-empty decoration URL and a first-page id that
            // ProductEditHelper treats as a pattern.
            val hasPattern = !firstPage.backgroundDecorationUrl.isNullOrEmpty() &&
                ProductEditHelper.isPatternBackground(firstPage.id)

            if (hasPattern) {

                Glide.with(view)
                    .load(firstPage.backgroundDecorationUrl)
                    .into(object : CustomViewTarget<View, Drawable>(view) {

                        // On failure the view keeps the background the base adapter set.
                        override fun onLoadFailed(errorDrawable: Drawable?) = Unit

                        override fun onResourceCleared(placeholder: Drawable?) = Unit

                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            view.background = resource
                        }
                    })

            } else {
                // Cancels an earlier request on this recycled view so its late result cannot
                // replace the background.
                Glide.with(view).clear(view)
            }

            // The highlight appears only on selected pattern covers; it is reset to null otherwise
            // so a reused view loses it.
            view.foreground = if (selected && hasPattern) {
                ResourcesCompat.getDrawable(
                    /* res = */ view.context.resources,
                    /* id = */ R.drawable.layout_selected_foreground,
                    /* theme = */ null
                )
            } else {
                null
            }
        } else {
            Glide.with(view).clear(view)
            view.foreground = null
        }
    }

    override fun createPreviewDrawable(preview: LayoutPreview, background: Int, border: Int): Drawable {
        return PhotobookLayoutPreviewDrawable(preview.pages, isShowTitle, background, border)
    }
}
