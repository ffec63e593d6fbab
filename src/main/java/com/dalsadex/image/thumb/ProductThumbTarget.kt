/*
 * Pairs a product with an optional background config, taking uniqueId from the product and sku
 * from product.sku.clone() unless given.
 */
package com.dalsadex.image.thumb

import com.dalsadex.data.api.local.ProductBackgroundConfig
import com.dalsadex.data.model.Product
import com.dalsadex.data.model.ProductSku

class ProductThumbTarget(
        val backgroundConfig: ProductBackgroundConfig?,
        internal val product: Product,
        val uniqueId: String = product.uniqueId,
        val sku: ProductSku = product.sku.clone()
)
