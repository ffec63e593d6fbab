/*
 * Contract for cart sources: load builds the Cart, and commitTransaction applies a
 * CartUpdateTransaction to it and informs the CartService.
 */
package com.dalsadex.cart

import android.content.Context
import com.dalsadex.data.CartUpdateTransaction
import com.dalsadex.data.domain.Cart
import com.dalsadex.service.CartService

interface CartProvider {
    val id: Int
    suspend fun load(context: Context): Cart
    suspend fun commitTransaction(
        service: CartService,
        cart: Cart,
        transaction: CartUpdateTransaction,
        reloadProducts: Boolean
    )

    /**
     * Both checks default to false, and providers opt in by overriding them.
     */
    fun isSubscriptionApplicable(): Boolean = false
    fun isExactProductApplicable(sku: String): Boolean = false
}
