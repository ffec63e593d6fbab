/*
 * Declares two callbacks taking a ProductEditInfo, one to refresh a single item's view and one to
 * refresh all items.
 */
package com.altetec.polagram.fragment

import com.altetec.polagram.domain.ProductEditInfo
import com.altetec.polagram.domain.ProductEditItem

interface ProductEditItemListener {
    fun updateItemView(info: ProductEditInfo, item: ProductEditItem)

    fun updateItemsView(info: ProductEditInfo)
}
