package com.dalsadex.util

import com.dalsadex.data.model.ProductSku

/**
 * Items are addressed by index. Each has a SKU and a layout, and getCount gives the number of items.
 */
interface ItemInfoProvider {
    fun getCount(): Int
    fun getSku(position: Int): ProductSku
    fun getLayout(position: Int): String?
}
