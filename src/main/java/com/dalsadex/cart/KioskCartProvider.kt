/*
 * Kiosk cart source: load returns a fresh KioskCart without touching storage, and only SKUs that
 * ProductHelper marks as kiosk print products report as applicable.
 */
package com.dalsadex.cart

import android.content.Context
import com.dalsadex.Constant
import com.dalsadex.data.CartUpdateTransaction
import com.dalsadex.data.domain.Cart
import com.dalsadex.data.domain.KioskCart
import com.dalsadex.service.CartService
import com.dalsadex.util.ProductHelper

class KioskCartProvider : CartProvider {

    override val id: Int = Constant.CART_ID_KIOSK

    override fun isExactProductApplicable(sku: String): Boolean =
        ProductHelper.isKioskPrintProduct(sku)

    override suspend fun load(context: Context): Cart {
        return KioskCart()
    }

    override suspend fun commitTransaction(
        service: CartService,
        cart: Cart,
        transaction: CartUpdateTransaction,
        reloadProducts: Boolean
    ) {
        (cart as? KioskCart)?.launch {
            // The cart itself serves as the storage context for the commit, and a cart that is not
            // a KioskCart skips the commit.
            transaction.commitChanges(it)
        }
        // Runs even when the cast fails, and trackChanges is not called here, so this path sends
        // no product events.
        service.notifyUpdate(cart)
    }
}
