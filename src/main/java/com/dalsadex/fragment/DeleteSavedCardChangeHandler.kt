/*
 * Passes every delete-saved-card result, whose payload type is Void, straight to the fragment's
 * onDeleteSavedCardChange.
 */
package com.dalsadex.fragment

import com.dalsadex.lifecycle.result.LoaderLiveDataResult

internal class DeleteSavedCardChangeHandler(private val receiver: CheckoutPaymentFragment) : (LoaderLiveDataResult<Void>) -> Unit {
    override fun invoke(p1: LoaderLiveDataResult<Void>) = receiver.onDeleteSavedCardChange(p1)
}
