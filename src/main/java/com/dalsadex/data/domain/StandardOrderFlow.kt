/*
 * Tracks one order flow's id, reorder flag, creation time and phase, and decides cart reuse and
 * expiry.
 */
package com.dalsadex.data.domain

class StandardOrderFlow(
    override val id: String,
    override val isReorder: Boolean,
    val createTime: Long,
    val phase: OrderPhase,
) : OrderFlow {

    /**
     * Reorder carts never match; otherwise the cart's orderId must equal this id.
     */
    override fun isReusable(cart: CheckoutCart): Boolean =
        !cart.isReorder && cart.orderId.equals(id)

    // Reorders never expire; other flows expire one day after creation
    val isExpired: Boolean
        get() = when {
            isReorder -> false
            else -> createTime + ONE_DAY <= System.currentTimeMillis()
        }

    companion object {
        /**
         * Equals 86,400,000 ms, held as Long.
         */
        private const val ONE_DAY = 24 * 60 * 60 * 1000L
    }
}
