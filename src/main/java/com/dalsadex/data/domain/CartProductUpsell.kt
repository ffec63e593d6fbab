/*
 * Upsell offer on a cart bunch: the target configuration, whether it is applied, and its title and
 * preview image.
 */
package com.dalsadex.data.domain

import com.dalsadex.util.ImageViewSource
import com.dalsadex.validation.validator.MessageSource

data class CartProductUpsell(
    val bunchUpsell: BunchUpsell,
    val targetConfig: ProductConfigPair,
    val isApplied: Boolean,
    val title: MessageSource,
    val preview: ImageViewSource,
)
