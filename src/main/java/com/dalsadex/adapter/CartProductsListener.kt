/*
 * Adds the remaining cart row actions (add, promo, upsell, accessory, frame choice and more menu)
 * to the edit and remove callbacks. Every method defaults to doing nothing, so implementers
 * override only what they handle.
 */
package com.dalsadex.adapter

import com.dalsadex.data.domain.CartProductAccessory
import com.dalsadex.data.domain.CartProductBunch

interface CartProductsListener : CartEditListener {

    fun onItemAddClick(productBunch: CartProductBunch) { }

    fun onItemPromoClick(productBunch: CartProductBunch) { }

    fun onItemUpsellClick(productBunch: CartProductBunch) { }

    fun onItemUpsellDetailsClick(productBunch: CartProductBunch) { }

    fun onItemAccessoryClick(accessory: CartProductAccessory) { }

    fun onItemAccessoryDetailsClick(accessory: CartProductAccessory) { }

    fun onItemSelectFrameClick(productBunch: CartProductBunch, frame: String) { }

    fun onItemMoreMenuClick(productBunch: CartProductBunch) { }

}
