/*
 * Wraps PhotobookProductHelper.createBigSinglePortraitCoverLayoutPreview as a stateless function
 * object that passes the layout cache and caption straight through and returns its cover preview.
 */
package com.altetec.polagram.util

import com.altetec.polagram.domain.LayoutPreview

internal object CreateBigSinglePortraitCoverLayoutPreview : (PhotobookLayoutCache, String) -> LayoutPreview {
    override operator fun invoke(layoutCache: PhotobookLayoutCache, caption: String): LayoutPreview =
        PhotobookProductHelper.createBigSinglePortraitCoverLayoutPreview(layoutCache, caption)
}
