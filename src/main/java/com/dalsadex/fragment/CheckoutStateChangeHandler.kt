/*
 * Forwards each checkout cart loading result to the fragment's onCheckoutStateChange, so the
 * handler can be passed anywhere a function value is expected.
 */
package com.dalsadex.fragment

import com.dalsadex.data.domain.CheckoutCart
import com.dalsadex.lifecycle.result.LoaderLiveDataResult

internal class CheckoutStateChangeHandler(private val receiver:CheckoutPaymentFragment) : (LoaderLiveDataResult<CheckoutCart>) -> Unit {
    override fun invoke(p1: LoaderLiveDataResult<CheckoutCart>) = receiver.onCheckoutStateChange(p1)
}
