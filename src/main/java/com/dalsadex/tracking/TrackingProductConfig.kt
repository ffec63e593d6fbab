/*
 * Analytics view of one product variant. The type and default pattern code come from the catalog
 * config, while the SKU and tracking names come from the variant config. Only the secondary
 * constructor can be called from outside.
 */
package com.dalsadex.tracking

import com.dalsadex.data.api.local.ProductTypeConfig
import com.dalsadex.data.api.local.v5.ProductConfig
import com.dalsadex.data.api.local.v5.ProductVariantConfig

class TrackingProductConfig private constructor (
    val type: ProductTypeConfig,
    val sku: String,
    val name: String?,
    val categoryName: String?,
    val facebookCatalogId: String?,
    val patternCode: String?) {
    /**
     * The pattern code is null when the catalog config has no default pattern.
     */
    constructor(
        catalogConfig: ProductConfig,
        variantConfig: ProductVariantConfig
    ) : this(
        type = catalogConfig.type,
        sku = variantConfig.sku,
        name = variantConfig.trackingName,
        categoryName = variantConfig.trackingCategoryName,
        facebookCatalogId = variantConfig.trackingFacebookCatalogId,
        patternCode = catalogConfig.defaultPattern?.code
    )
}
