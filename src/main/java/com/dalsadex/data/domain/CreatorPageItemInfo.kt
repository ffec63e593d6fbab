/*
 * Drag source for one page-side item; layoutIndex defaults to the item's position in
 * pageSide.items.
 */
package com.dalsadex.data.domain

import com.dalsadex.data.model.DragSource

open class CreatorPageItemInfo(
    val pageSide: CreatorPageSide,
    val editItem: ProductEditItem? = null,
    val layoutIndex: Int = pageSide.items.indexOf(editItem)
) : DragSource {

    /**
     * Evaluated once at construction, not on each read.
     */
    val isCover: Boolean = pageSide.layoutType == LayoutPreviewType.COVER
}
