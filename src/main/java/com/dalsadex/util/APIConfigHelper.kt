/*
 * Turns a color string from API config into a color int, adding a leading '#' when absent; null,
 * empty or unparseable input gives null.
 */
package com.dalsadex.util

import android.graphics.Color
import androidx.annotation.ColorInt

@ColorInt
fun getApiConfigColor(value: String?): Int? {
    if (value.isNullOrEmpty()) return null
    return try {
        if (value[0] == '#') Color.parseColor(value)
        else Color.parseColor("#${value}")
    } catch (e: Exception) {
        null
    }
}

@ColorInt
@JvmName("getApiConfigColorExtension")
fun String?.getApiConfigColor() = getApiConfigColor(this)
