/*
 * Orders promos by discount percent from highest to lowest. A missing percent counts as
 * Double.MIN_VALUE, the smallest positive double, so it sorts after any positive discount.
 */
package com.altetec.polagram.util;

import com.altetec.polagram.domain.Promo;

import java.util.Comparator;

public class PromoSorter implements Comparator<Promo> {
    @Override
    public int compare(Promo p1, Promo p2) {
        double p1Percent = p1.getDiscountPercent() != null ? p1.getDiscountPercent() : Double.MIN_VALUE;
        double p2Percent = p2.getDiscountPercent() != null ? p2.getDiscountPercent() : Double.MIN_VALUE;

        // For example, 20 against 10 gives -1, so the 20% promo sorts first.
        return p1Percent < p2Percent ? 1 : (p1Percent == p2Percent ? 0 : -1);
    }
}
