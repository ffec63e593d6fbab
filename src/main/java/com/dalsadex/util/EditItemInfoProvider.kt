/*
 * Adapts a ProductEditInfo to ItemInfoProvider, answering count, sku and layout queries for each
 * position through editInfo.getItem.
 */
package com.dalsadex.util

import com.dalsadex.data.domain.ProductEditInfo

class EditItemInfoProvider(val editInfo: ProductEditInfo) :
    ItemInfoProvider {

    override fun getCount() = editInfo.count

    override fun getSku(position: Int) = editInfo.getItem(position).sku

    override fun getLayout(position: Int) = editInfo.getItem(position).layout
}
