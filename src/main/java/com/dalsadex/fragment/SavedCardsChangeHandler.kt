/*
 * Hands every saved-card loading result, whose payload is a list of SavedCard, directly to the
 * fragment's onSavedCardsChange.
 */
package com.dalsadex.fragment

import com.dalsadex.data.api.local.SavedCard
import com.dalsadex.lifecycle.result.LoaderLiveDataResult

internal class SavedCardsChangeHandler(private val receiver: CheckoutPaymentFragment) : (LoaderLiveDataResult<List<SavedCard>>) -> Unit {
    override fun invoke(p1: LoaderLiveDataResult<List<SavedCard>>) = receiver.onSavedCardsChange(p1)
}
