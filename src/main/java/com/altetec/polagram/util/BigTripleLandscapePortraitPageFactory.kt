package com.altetec.polagram.util

import com.altetec.polagram.domain.LayoutPreviewPage

/** Big triple layout in landscape orientation and portrait orientation */
internal object BigTripleLandscapePortraitPageFactory : (PhotobookLayoutCache, String) -> LayoutPreviewPage {

    /**
     * Only delegates to PhotobookProductHelper. The key is passed through unchanged along with the
     * cache.
     */
    override fun invoke(layoutCache: PhotobookLayoutCache, key: String): LayoutPreviewPage {
        return PhotobookProductHelper.createBigTripleLandscapePortraitPageLayoutPreviewPage(layoutCache, key)
    }
}
