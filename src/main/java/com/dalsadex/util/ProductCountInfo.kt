/*
 * Describes the counts of a product bunch. The companion picks an implementation from the main
 * product: for a group product it goes by the creator type, for the gift card SKU it uses the gift
 * card count, and otherwise it counts the bunch's product list with a count limit. Group products
 * are checked first, so a group product never reaches the gift card branch.
 */
package com.dalsadex.util

import com.dalsadex.data.api.local.ProductType
import com.dalsadex.data.domain.ProductBunch

interface ProductCountInfo {

    val innerCount: Int

    val innerTotalCount: Int
        get() = innerCount

    val orderCount: Int

    val outerCount: Int

    fun toFixedCount(): ProductCountInfo {
        return FixedProductCountInfo(this)
    }

    companion object {

        fun createInstance(
            bunch: ProductBunch,
            countLimit: Int? = bunch.countLimit
        ): ProductCountInfo {
            val product = bunch.mainProduct
            return when {
                product.isGroupProduct -> {
                    // A null at any step of this chain gives the general group count.
                    when ( bunch.config?.productConfig?.type?.creatorType ) {
                        ProductType.BOOK ->
                            BookProductCountInfo(bunch.layoutsConfig, product)
                        else ->
                            ProductGroupCountInfo(product)
                    }
                }
                product.variantSku == "giftcard" -> {
                    GiftCardProductCountInfo(product)
                }
                else -> {
                    ProductListCountInfo(bunch.products, countLimit)
                }
            }
        }
    }
}
