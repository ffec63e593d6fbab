/*
 * Drag info for a read-only page side with no edit item, so its index is -1.
 */
package com.dalsadex.data.domain

class CreatorPageSideItemOverlayInfo(
    pageSide: CreatorPageSideItem
) : CreatorPageSideItemInfo(pageSide)
