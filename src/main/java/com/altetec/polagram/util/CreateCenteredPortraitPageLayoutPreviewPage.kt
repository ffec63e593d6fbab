/*
 * Wraps PhotobookProductHelper.createCenteredPortraitPageLayoutPreviewPage as a stateless function
 * object that forwards the cache and caption and returns the helper's page preview.
 */
package com.altetec.polagram.util

import com.altetec.polagram.domain.LayoutPreviewPage

internal object CreateCenteredPortraitPageLayoutPreviewPage : (PhotobookLayoutCache, String) -> LayoutPreviewPage {
    override operator fun invoke(layoutCache: PhotobookLayoutCache, caption: String): LayoutPreviewPage =
        PhotobookProductHelper.createCenteredPortraitPageLayoutPreviewPage(layoutCache, caption)
}
