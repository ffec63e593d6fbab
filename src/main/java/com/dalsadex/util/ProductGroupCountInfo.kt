/*
 * Counts a group Product: outerCount and orderCount both read the group's own count on each
 * access, while innerCount adds the counts of subproducts sharing the group's variant SKU.
 */
package com.dalsadex.util

import com.dalsadex.data.model.Product

internal open class ProductGroupCountInfo(private val product: Product) : ProductCountInfo {

    /***********************************************************************************************
     * PRODUCT COUNT INFO                                                                          *
     **********************************************************************************************/

    override val outerCount: Int
        get() = product.count

    override val orderCount: Int
        get() = product.count

    /**
     * Summed once at construction: subproducts A×2, B×5 and A×1 under variant A give 3; later
     * changes to the subproducts are not seen.
     */
    override val innerCount: Int = run {
        var productInnerCount = 0
        for (subProduct in product.subProducts) {
            productInnerCount += if (product.variantSku == subProduct.variantSku) subProduct.count else 0
        }
        productInnerCount
    }
}
