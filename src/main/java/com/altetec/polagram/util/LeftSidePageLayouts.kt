/*
 * Exposes PhotobookProductHelper.getPageSidePreviewLayouts as a stateless function object taking
 * the layout cache and an index and returning the helper's page-preview array.
 */
package com.altetec.polagram.util

import com.altetec.polagram.domain.LayoutPreviewPage

internal object LeftSidePageLayouts : (PhotobookLayoutCache, Int) -> Array<LayoutPreviewPage> {
    override operator fun invoke(layoutCache: PhotobookLayoutCache, index: Int): Array<LayoutPreviewPage> =
        PhotobookProductHelper.getPageSidePreviewLayouts(layoutCache, index)
}
