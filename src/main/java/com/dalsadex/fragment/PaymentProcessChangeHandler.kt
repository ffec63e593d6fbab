/*
 * Delivers each PaymentProcessState to the fragment's onPaymentProcessChange through a callable
 * function object.
 */
package com.dalsadex.fragment

import com.dalsadex.event.PaymentProcessState

internal class PaymentProcessChangeHandler(private val receiver: CheckoutPaymentFragment) : (PaymentProcessState) -> Unit {
    override fun invoke(p1: PaymentProcessState) = receiver.onPaymentProcessChange(p1)
}
