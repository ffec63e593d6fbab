/*
 * Callbacks for click, long-click and delete actions on product edit items; the first two also
 * receive the page side.
 */
package com.dalsadex.adapter

import com.dalsadex.data.domain.CreatorPageSideItem
import com.dalsadex.data.domain.ProductEditItem

interface CreatorPagesListener {

    fun onPageItemClick(side: CreatorPageSideItem, item: ProductEditItem)

    fun onPageItemLongClick(side: CreatorPageSideItem, item: ProductEditItem): Boolean

    fun onPageItemDeleteClick(item: ProductEditItem)
}
