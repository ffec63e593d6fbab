/*
 * Wraps PhotobookProductHelper.createDoubleLandscapePortraitPageLayoutPreviewPage as a stateless
 * function object that forwards the layout cache and caption unchanged and returns the helper's
 * page preview.
 */
package com.altetec.polagram.util

import com.altetec.polagram.domain.LayoutPreviewPage

internal object CreateDoubleLandscapePortraitPageLayoutPreviewPage : (PhotobookLayoutCache, String) -> LayoutPreviewPage {
    override operator fun invoke(layoutCache: PhotobookLayoutCache, caption: String): LayoutPreviewPage =
        PhotobookProductHelper.createDoubleLandscapePortraitPageLayoutPreviewPage(layoutCache, caption)
}
