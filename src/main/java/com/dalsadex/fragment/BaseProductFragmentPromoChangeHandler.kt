/*
 * Passes a possibly null promo on to the fragment's onPromoSelected handler.
 */
package com.dalsadex.fragment

import com.dalsadex.data.domain.Promo

internal class BaseProductFragmentPromoChangeHandler(private val receiver: BaseProductFragment) : (Promo?) -> Unit {
    override fun invoke(promo: Promo?) {
        receiver.onPromoSelected(promo)
    }
}
