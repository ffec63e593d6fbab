/*
 * Cart entry for a product bunch with an optional upsell, promotion and prices, where a remote
 * price overrides the local one.
 */
package com.dalsadex.data.domain

data class CartProductBunch(
    val bunch: ProductBunch,
    val upsell: CartProductUpsell?,
    val localPrice: CartProductPrice,
    val remotePrice: CartProductPrice? = null,
    val remotePromo: CartProductPromo? = null,
    val isUpdating: Boolean = false,
) : CartProductItem {
    val price: CartProductPrice
        get() = remotePrice ?: localPrice
}
