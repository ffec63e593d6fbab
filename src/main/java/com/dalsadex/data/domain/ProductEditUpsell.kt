/*
 * Bundles an upsell config with an item count, defaulting to 1.
 */
package com.dalsadex.data.domain

import com.dalsadex.data.api.local.v5.ProductUpsellConfig

class ProductEditUpsell(
    val config: ProductUpsellConfig,
    val itemsCount: Int = 1,
)
