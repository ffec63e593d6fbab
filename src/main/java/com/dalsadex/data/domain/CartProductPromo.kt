/*
 * Promotion attached to a cart product, holding its titles and the coupons it can use.
 */
package com.dalsadex.data.domain

import com.dalsadex.data.api.local.EligibleCoupon
import com.dalsadex.data.api.local.LocalizedString

data class CartProductPromo(
    val productSku: String,
    val promoTitle: LocalizedString,
    val promoSubTitle: LocalizedString?,
    val eligibleCoupons: List<EligibleCoupon>,
) {
    /**
     * Equality compares only the SKU and the number of coupons, so promos with different titles or
     * coupon contents still count as equal; hashCode below uses the same two fields so that equal
     * promos hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CartProductPromo) {
            return false
        }
        return productSku == other.productSku &&
                eligibleCoupons.size == other.eligibleCoupons.size
    }

    override fun hashCode(): Int {
        var result = productSku.hashCode()
        result = 31 * result + eligibleCoupons.size
        return result
    }
}
