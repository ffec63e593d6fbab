/*
 * Works out the Fnac member discount on a price and the logo to show, both driven by the user's
 * advantage list.
 */
package com.dalsadex.util

import com.dalsadex.data.api.local.ProfileInfo
import com.dalsadex.data.api.local.UserAdvantageType
import com.dalsadex.ui.R

fun getFnacMemberDiscountValue(user: ProfileInfo?, price: Double): Double? {
    if (user == null) {
        return null
    }
    if (user.advantages?.firstOrNull { it.type == UserAdvantageType.FNAC || it.type == UserAdvantageType.FNAC_PLUS } == null) {
        return null
    }
    val FNAC_DISCOUNT_PERCENT = 5.0
    // 5 percent rounded up to the cent: price 19.99 gives 99.95, ceil gives 100, divided by 100
    // gives 1.00.
    return Math.ceil(price * FNAC_DISCOUNT_PERCENT) / 100.0
}

fun getFnacMemberDiscountIcon(user: ProfileInfo?): Int {
    // Only the highest-priority advantage counts (a null type ranks -1), so a higher non-Fnac
    // advantage gives 0 even when a Fnac one exists.
    return user?.advantages?.maxByOrNull { it.type?.priority ?: -1 }?.let {
        when(it.type) {
            UserAdvantageType.FNAC -> R.drawable.logo_user_fnac_small
            UserAdvantageType.FNAC_PLUS -> R.drawable.logo_user_fnac_plus_small
            else -> 0
        }
    } ?: 0
}
