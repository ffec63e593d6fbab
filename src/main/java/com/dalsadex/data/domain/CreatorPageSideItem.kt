/*
 * Read-only wrapper around a CreatorPageSide.
 */
package com.dalsadex.data.domain

import java.util.Collections

class CreatorPageSideItem(
    val side: CreatorPageSide
) : LayoutPage {

    /**
     * The list stays a live view of the side's items, but the size, name and colour below are
     * captured once here.
     */
    override val items: List<ProductEditItem> = Collections.unmodifiableList(side.items)
    override val layoutType: LayoutPreviewType = side.layoutType
    override val layoutSize: Int = items.size
    override val layoutName: String? = items.firstOrNull()?.layout
    override val bgColor: String? = items.firstOrNull()?.bgColor
}
