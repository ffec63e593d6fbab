/*
 * Contract for an order flow: id, reorder flag, and per-cart reuse check.
 */
package com.dalsadex.data.domain

interface OrderFlow {
    val id: String
    val isReorder: Boolean

    fun isReusable(cart: CheckoutCart): Boolean
}
