/*
 * Pairs an original product configuration with an upsell configuration, and equality compares
 * both.
 */
package com.dalsadex.data.domain

import com.dalsadex.data.api.local.v5.ProductUpsellConfig

data class BunchUpsell(
    val originalConfig: ProductConfigPair,
    val upsellConfig: ProductUpsellConfig
)
