/*
 * Drag info for a read-only page side; the index defaults to the edit item's position, or -1.
 */
package com.dalsadex.data.domain

open class CreatorPageSideItemInfo(
    pageSide: CreatorPageSideItem,
    editItem: ProductEditItem? = null,
    layoutIndex: Int = pageSide.items.indexOf(editItem)
) : CreatorLayoutPageInfo<CreatorPageSideItem>(pageSide, editItem, layoutIndex)
