/*
 * Drag info for a CreatorPageSide; the index defaults to the edit item's position in it, or -1 if
 * absent or null.
 */
package com.dalsadex.data.domain

open class CreatorPageSideInfo(
    pageSide: CreatorPageSide,
    editItem: ProductEditItem? = null,
    layoutIndex: Int = pageSide.items.indexOf(editItem)
) : CreatorLayoutPageInfo<CreatorPageSide>(pageSide, editItem, layoutIndex)
