/*
 * Passes a non-null selected promo on to the fragment's onPromoSelected handler.
 */
package com.dalsadex.fragment

import com.dalsadex.data.domain.Promo

internal class BaseProductFragmentPromoSelectedHandler(private val receiver: BaseProductFragment) : (Promo) -> Unit {
    override fun invoke(promo: Promo) {
        receiver.onPromoSelected(promo)
    }
}
