package com.dalsadex.data.domain

/**
 * Cart contents used for checkout.
 *
 * @property id The identifier of the cart.
 * @property orderId The identifier of the order.
 * @property products The products of the order.
 * @property isReorder Whether this cart is a reorder.
 */
class CheckoutCart(
    val id: Long,
    val orderId: String,
    val products: List<CheckoutProduct>,
    val isReorder: Boolean = false,
)
