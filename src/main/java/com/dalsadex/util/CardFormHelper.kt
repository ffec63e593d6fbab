/*
 * Splits card expiry strings into a two-digit month and a normalized year.
 */
package com.dalsadex.util

import android.text.TextUtils
import com.elnerix.fullservice.screen.helper.FormHelper

fun getMonthFromExpiry(expiry: String?) = expiry?.takeIf { it.isNotEmpty() }?.substring(0, 2)

fun getYearFromExpiry(expiry: String?): String? {
    if (expiry.isNullOrEmpty()) {
        return null
    }

    // Accepts "MM/YY" or four digits "MMYY"; for example, "07/29" yields "29", which is passed to
    // normalizeYear as 29; any other shape gives null.
    val yearString = when {
        (expiry.length == 5 && expiry[2] == '/') -> expiry.substring(3, 5)
        (expiry.length == 4 && TextUtils.isDigitsOnly(expiry)) -> expiry.substring(2, 4)
        else -> return null
    }

    return FormHelper.normalizeYear(yearString.toInt()).toString()
}
