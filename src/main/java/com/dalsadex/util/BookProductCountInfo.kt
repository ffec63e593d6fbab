package com.dalsadex.util

import com.dalsadex.data.api.local.LayoutsConfig
import com.dalsadex.data.model.Product

/**
 * Mimics the basic ProductGroupCountInfo behaviour for the Book products.
 * innerCount depends on the LayoutsConfig.
 */
internal class BookProductCountInfo(config: LayoutsConfig, product: Product) : ProductGroupCountInfo(product) {

    /**
     * An empty layout config counts zero pages instead of asking ProductEditHelper to compute
     * them.
     */
    override val innerCount: Int = if (config.isEmpty) 0 else {
        ProductEditHelper.getPhotobookPagesCount(config, ProductInfoList.createInstance(product))
    }

    override val innerTotalCount: Int = product.subProducts.count { product.variantSku == it.variantSku }
}
