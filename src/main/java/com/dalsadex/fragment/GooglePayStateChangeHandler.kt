/*
 * Relays each Google Pay loading result, which carries a String payload, to the fragment's
 * onGooglePayStateChange.
 */
package com.dalsadex.fragment

import com.dalsadex.lifecycle.result.LoaderLiveDataResult

internal class GooglePayStateChangeHandler(private val receiver: CheckoutPaymentFragment) : (LoaderLiveDataResult<String>) -> Unit {
    override fun invoke(p1: LoaderLiveDataResult<String>) = receiver.onGooglePayStateChange(p1)
}
