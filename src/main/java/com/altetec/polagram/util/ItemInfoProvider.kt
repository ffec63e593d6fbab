package com.altetec.polagram.util

/**
 * Items are addressed by index. Each has a SKU and a layout, and count gives the number of items.
 */
interface ItemInfoProvider {
    val count: Int
    fun getSku(index: Int): String
    fun getLayout(index: Int): String
}
