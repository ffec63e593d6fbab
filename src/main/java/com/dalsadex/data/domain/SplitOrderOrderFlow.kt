/*
 * An order flow bound to one cart; it is reusable only for the cart with that id.
 */
package com.dalsadex.data.domain

class SplitOrderOrderFlow(val cartId: Long, override val id: String, override val isReorder: Boolean = false) : OrderFlow {
    override fun isReusable(cart: CheckoutCart): Boolean {
        return cart.id == cartId
    }
}
