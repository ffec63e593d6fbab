/*
 * Reports one outer unit, with the inner and order counts both taken from the product's extra
 * value.
 */
package com.dalsadex.util

import com.dalsadex.data.model.Product

internal class GiftCardProductCountInfo(product: Product) : ProductCountInfo {
    override val outerCount = 1
    override val innerCount: Int = product.extra
    override val orderCount: Int = innerCount
}
