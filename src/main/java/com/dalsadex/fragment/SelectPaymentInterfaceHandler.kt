/*
 * Routes each PaymentInterface it receives to the fragment's onSelectPaymentInterfaceChange
 * without transforming it.
 */
package com.dalsadex.fragment

import com.dalsadex.data.domain.PaymentInterface

internal class SelectPaymentInterfaceHandler(private val receiver: CheckoutPaymentFragment) : (PaymentInterface) -> Unit {
    override fun invoke(p1: PaymentInterface) = receiver.onSelectPaymentInterfaceChange(p1)
}
