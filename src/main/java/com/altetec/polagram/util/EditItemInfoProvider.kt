/*
 * Adapts a ProductEditInfo to ItemInfoProvider, so that every index reads the count, SKU and
 * layout straight from editInfo.getItem(index).
 */
package com.altetec.polagram.util

import com.altetec.polagram.domain.ProductEditInfo

class EditItemInfoProvider(val editInfo: ProductEditInfo) : ItemInfoProvider {
    override val count: Int get() = editInfo.count
    override fun getSku(index: Int): String = editInfo.getItem(index).productSku
    override fun getLayout(index: Int): String = editInfo.getItem(index).layout
}
