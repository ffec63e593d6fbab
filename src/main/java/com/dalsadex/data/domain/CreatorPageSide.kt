/*
 * A mutable page side whose layout name and background colour come from its first edit item and
 * are read live on each access.
 */
package com.dalsadex.data.domain

class CreatorPageSide(
    override val layoutType: LayoutPreviewType,
    override val items: MutableList<ProductEditItem>
) : LayoutPage {

    constructor(type: LayoutPreviewType, item: ProductEditItem) : this(
        type,
        mutableListOf(item)
    )

    override val layoutSize: Int
        get() = items.size

    /**
     * Null when the side has no items, as is bgColor.
     */
    override val layoutName: String?
        get() = items.firstOrNull()?.layout

    override val bgColor: String?
        get() = items.firstOrNull()?.bgColor

    /**
     * True if any item has this edit ID; scans the items in order.
     */
    fun contains(editId: Long): Boolean {
        return items.any { it.editId == editId }
    }

    override fun toString(): String {
        return "CreatorPageSide(items[${items.size}]=$items)"
    }
}
