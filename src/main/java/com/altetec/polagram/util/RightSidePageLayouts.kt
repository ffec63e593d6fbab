/*
 * Exposes PhotobookProductHelper.getPageSidePreviewLayouts as a stateless function object that
 * forwards the layout cache and index and returns the helper's array unchanged.
 */
package com.altetec.polagram.util

import com.altetec.polagram.domain.LayoutPreviewPage

internal object RightSidePageLayouts : (PhotobookLayoutCache, Int) -> Array<LayoutPreviewPage> {
    override operator fun invoke(layoutCache: PhotobookLayoutCache, index: Int): Array<LayoutPreviewPage> =
        PhotobookProductHelper.getPageSidePreviewLayouts(layoutCache, index)
}
