/*
 * Base drag source pairing a layout page with an optional edit item and its index; isCover is
 * fixed at construction.
 */
package com.dalsadex.data.domain

import com.dalsadex.data.model.DragSource

abstract class CreatorLayoutPageInfo<T : LayoutPage>(
    val pageSide: T,
    val editItem: ProductEditItem?,
    val layoutIndex: Int
) : DragSource {

    val isCover: Boolean = pageSide.layoutType == LayoutPreviewType.COVER
}
