/*
 * Returns true only for single-product entries whose main SKU is neither giftcard nor
 * postcard_10x15.
 */
@file:JvmName("CartProductsAdapterKt")

package com.altetec.polagram.mvvm.views.adapter

import com.altetec.polagram.domain.ProductBunch

fun canChangeQuantity(item: ProductBunch): Boolean = when {
    item.isBunch -> false
    else -> {
        val mainSKU = item.mainProduct.sku
        mainSKU != "giftcard" && mainSKU != "postcard_10x15"
    }
}
