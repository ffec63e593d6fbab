/*
 * Helpers for Android Bundles, strings and Context. A string map is stored in a Bundle as a nested
 * Bundle holding two parallel arrays, so getStringMap only reads back what putStringMap wrote. The
 * optional-long pair uses the presence of a key to stand for null. The other helpers build display
 * text or start an activity and share no state.
 */
@file:JvmName("Extensions")

package com.altetec.polagram

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan

private const val MAP_KEYS_NAME = "keys"
private const val MAP_VALUES_NAME = "values"

/**
 * Rebuilds the map by pairing keys[i] with values[i]; gives null when the nested Bundle is absent,
 * and an empty map when either array is missing.
 */
fun Bundle.getStringMap(key: String): Map<String, String>? {
    val bundle = getBundle(key) ?: return null

    return mutableMapOf<String, String>().apply {
        val keys = bundle.getStringArray(MAP_KEYS_NAME) ?: return this
        val values = bundle.getStringArray(MAP_VALUES_NAME) ?: return this

        for (i in keys.indices) {
            put(keys[i], values[i])
        }
    }
}

/**
 * A null map writes nothing, so a later getStringMap on this key returns null. An empty map stores
 * two empty arrays and reads back as an empty map.
 */
fun Bundle.putStringMap(key: String, map: Map<String, String>?) {
    if (map == null) return

    val bundle = Bundle()

    val keys = map.keys.toTypedArray()
    bundle.putStringArray(MAP_KEYS_NAME, keys)

    val values = arrayOfNulls<String>(keys.size)
    for (i in keys.indices) {
        values[i] = map[keys[i]]
    }
    bundle.putStringArray(MAP_VALUES_NAME, values)

    putBundle(key, bundle)
}

/**
 * containsKey tells an absent value apart from a stored 0L, which getLong alone would also return.
 */
fun Bundle.getOptionalLong(key: String): Long? = if (containsKey(key)) getLong(key) else null
fun Bundle.putOptionalLong(key: String, value: Long?) { if (value != null) putLong(key, value) }


/**
 * Lowercases everything and then capitalizes each space-separated word, so "hELLO wORLD" becomes
 * "Hello World". Repeated spaces give empty words, which are kept, so spacing is preserved.
 */
fun String.lowerCapitalize() = toLowerCase().split(' ').joinToString(separator = " ") { it.capitalize() }

/**
 * Only typeface.style (bold or italic) is applied, not the font family. Size is in dip. With
 * inclusive-inclusive spans, text inserted at start or end takes on the style.
 */
fun String.changeStyle(typeface: Typeface? = null, size: Int? = null, start: Int, end: Int): SpannableStringBuilder {
    return SpannableStringBuilder(this).apply {
        if (typeface != null) setSpan(StyleSpan(typeface.style), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        if (size != null) setSpan(AbsoluteSizeSpan(size, true), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
    }
}


/**
 * Drops nulls and empty strings before joining, so no separators are doubled: arrayOf("a", null,
 * "", "b") gives "a, b". Whitespace-only strings are kept.
 */
fun Array<String?>.joinNotEmptyToString(separator: CharSequence = ", ",
                                        prefix: CharSequence = "",
                                        postfix: CharSequence = ""): String {
    return this
            .filterNotNull()
            .filterNot { it.isEmpty() }
            .joinToString(separator, prefix, postfix)
}

/**
 * FLAG_ACTIVITY_NEW_TASK lets this start an activity from a Context that is not an Activity.
 */
fun Context.startNewTaskActivity(activityClass: Class<*>) {
    startActivity(Intent(this, activityClass).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK })
}
