/*
 * Counts a product list as one outer unit; the inner and order counts are the summed counts capped
 * at countLimit (null means no cap), so 3 and 4 with a limit of 5 give 5.
 */
package com.dalsadex.util

import com.dalsadex.data.model.Product

internal class ProductListCountInfo(
    productList: List<Product>,
    countLimit: Int?
) : ProductCountInfo {
    override val innerCount: Int =
        productList.sumOf(Product::count).coerceAtMost(countLimit ?: Integer.MAX_VALUE)
    override val orderCount: Int = innerCount
    override val outerCount: Int = 1
}
