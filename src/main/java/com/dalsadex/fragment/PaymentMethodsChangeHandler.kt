/*
 * Forwards each new list of payment method items to the fragment's onPaymentMethodsChange
 * unchanged, including empty lists.
 */
package com.dalsadex.fragment

import com.dalsadex.adapter.SelectPaymentMethodAdapter

internal class PaymentMethodsChangeHandler(private val receiver: CheckoutPaymentFragment) : (List<SelectPaymentMethodAdapter.Item>) -> Unit {
    override fun invoke(p1: List<SelectPaymentMethodAdapter.Item>) = receiver.onPaymentMethodsChange(p1)
}
