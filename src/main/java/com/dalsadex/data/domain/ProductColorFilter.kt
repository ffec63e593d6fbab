/*
 * Builds two SRC_ATOP tint filters once, from a product colour's text and placeholder colours,
 * recolouring only opaque pixels.
 */
package com.dalsadex.data.domain

import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter

class ProductColorFilter(
    val color: ProductColor
) {
    val textFilter: ColorFilter = PorterDuffColorFilter(color.textColor, PorterDuff.Mode.SRC_ATOP)
    val placeholderFilter: ColorFilter = PorterDuffColorFilter(color.placeholderColor, PorterDuff.Mode.SRC_ATOP)
}
