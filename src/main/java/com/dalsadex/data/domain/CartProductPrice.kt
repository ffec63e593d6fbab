/*
 * Price pair for a bunch and its upsell; either part may be null.
 */
package com.dalsadex.data.domain

data class CartProductPrice(
    val bunchPrice: Double?,
    val upsellPrice: Double?,
)
