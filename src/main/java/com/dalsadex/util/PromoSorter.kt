/*
 * Sorts promos by discount percent, highest first, and a null discount compares as
 * Double.MIN_VALUE.
 */
package com.dalsadex.util

import com.dalsadex.data.domain.Promo

class PromoSorter : Comparator<Promo> {

    override fun compare(promo: Promo, other: Promo): Int {
        return (other.discountPercent ?: Double.MIN_VALUE)
            .compareTo(promo.discountPercent ?: Double.MIN_VALUE)
    }
}
