/*
 * Adds extension helpers for Android bundles, intents, strings, views and numbers. A map is stored
 * in a bundle as a nested bundle that holds a keys array and a values list in the same order. The
 * public string and parcelable map functions all go through putMap and getMap. An intent map extra
 * is written and read through that same nested layout. The optional int and long helpers treat the
 * presence of a key as meaning the value is not null.
 */
package com.dalsadex

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.Patterns
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.core.os.BundleCompat
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * Fixed key names inside the nested map bundle; the put and get paths must agree on them.
 */
private const val MAP_KEYS_NAME = "keys"
private const val MAP_VALUES_NAME = "values"

fun Bundle.getStringMap(key: String): Map<String, String>? {
    return getMap(key) { getStringArrayList(it) }
}

fun Bundle.putStringMap(key: String, map: Map<String, String>?) {
    // A null map leaves the bundle unchanged rather than removing an earlier entry stored under
    // key.
    map ?: return
    val keysArray = map.keys.toTypedArray()
    putMap(key, keysArray) {
        // Values are listed by walking keysArray, so value i belongs to key i.
        putStringArrayList(it, ArrayList(keysArray.map { key -> map[key] }))
    }
}

fun <T : Parcelable> Bundle.putParcelableMap(key: String, map: Map<String, T>?) {
    map ?: return
    val keysArray = map.keys.toTypedArray()
    putMap(key, keysArray) {
        putParcelableArrayList(it, ArrayList(keysArray.map { key -> map[key] }))
    }
}

fun <T : Parcelable> Bundle.getParcelableMap(key: String, valuesType: Class<T>): Map<String, T>? {
    return getMap(key) { BundleCompat.getParcelableArrayList(this, it, valuesType) }
}

private inline fun <T> Bundle.getMap(key: String, retrieve: Bundle.(String) -> ArrayList<T>?): Map<String, T>? {
    val map = mutableMapOf<String, T>()
    // A missing nested bundle gives null, while a nested bundle that lacks either the keys or the
    // values gives an empty map.
    val bundle = getBundle(key) ?: return null
    bundle.getStringArray(MAP_KEYS_NAME)?.let {
        bundle.retrieve(MAP_VALUES_NAME)?.let { values ->
            it.indices.forEach { index -> map[it[index]] = values[index] }
        }
    }
    return map
}

// Stores the map as parallel key and value arrays inside a nested bundle
private inline fun Bundle.putMap(key: String, keysArray: Array<String>, storeValues: Bundle.(String) -> Unit) {
    val mapBundle = Bundle()
    mapBundle.putStringArray(MAP_KEYS_NAME, keysArray)
    mapBundle.storeValues(MAP_VALUES_NAME)
    putBundle(key, mapBundle)
}

fun Bundle.getOptionalInt(key: String): Int? {
    return if (containsKey(key)) getInt(key) else null
}

fun Bundle.putOptionalInt(key: String, value: Int?) {
    if (value != null) {
        putInt(key, value)
    } else {
        // Removing the key on null makes getOptionalInt return null afterwards instead of a stale
        // value.
        remove(key)
    }
}

fun Bundle.getOptionalLong(key: String): Long? {
    return if (containsKey(key)) getLong(key) else null
}

fun Bundle.putOptionalLong(key: String, value: Long?) {
    if (value != null) {
        putLong(key, value)
    } else {
        remove(key)
    }
}

fun Intent.getOptionalLongExtra(key: String): Long? {
    // Checking presence first keeps a stored 0 distinct from a missing extra.
    return if (hasExtra(key)) getLongExtra(key, 0) else null
}

fun <T : Parcelable> Intent.getParcelableMapExtra(key: String, valuesType: Class<T>): Map<String, T>? {
    return extras?.getParcelableMap(key, valuesType)
}

fun <T : Parcelable> Intent.putExtra(key: String, map: Map<String, T>?) {
    map ?: return
    // putExtras merges this one-entry bundle into the intent's extras, which is where
    // getParcelableMapExtra reads it back.
    putExtras(Bundle().apply { putParcelableMap(key, map) })
}

fun String.lowerCaseCapitalizeFirst() = lowercase().replaceFirstChar { it.titlecase() }

/**
 * Splits on single spaces only, so "jOHN doe" becomes "John Doe" and doubled spaces are kept.
 */
fun String.lowerCaseCapitalizeAll() = lowercase().split(' ').joinToString(" ", transform = { it.replaceFirstChar { char -> char.titlecase() } })

fun String.changeStyle(style: Typeface? = null, textSize: Int? = null, start: Int = 0, end: Int = length): SpannableStringBuilder {
    val wSB = SpannableStringBuilder(this)
    // StyleSpan takes the typeface's style flags, and the true flag on the size span reads
    // textSize as dp. Inclusive edges let text inserted at either end of the range take the spans.
    style?.let { wSB.setSpan(StyleSpan(it.style), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE) }
    textSize?.let { wSB.setSpan(AbsoluteSizeSpan(it, true), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE) }
    return wSB
}

fun Array<out String?>.joinNotEmptyToString(separator: CharSequence = ", ", prefix: CharSequence = "", postfix: CharSequence = ""): String {
    // For example, ["a", null, "", "b"] gives "a, b".
    return filter { !it.isNullOrEmpty() }.joinToString(separator, prefix, postfix)
}

fun Context.startNewTaskActivity(activityClass: Class<*>) {
    val intent = Intent(this, activityClass)
    // Assigning flags replaces any others. NEW_TASK lets a context that is not an activity start
    // the activity.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    startActivity(intent)
}

@Suppress("UNCHECKED_CAST")
fun <K, V> HashMap<K, V & Any>.getValue(filter: (V & Any) -> Boolean): V & Any {
    var result: V? = null
    // Every entry is visited, so when several values match, the last one in the map's iteration
    // order is returned.
    entries.forEach { if (filter(it.value)) result = it.value }
    return result as (V & Any)
}

var View.isInUserFocus: Boolean
    get() = alpha == 1f
    set(value) {
        // The getter reads true only at exactly 1f, so any other alpha, even one set elsewhere,
        // counts as not focused.
        alpha = if (value) 1f else 0.3f
    }

val String.isValidEmail: Boolean
    get() = (length > 0 && Patterns.EMAIL_ADDRESS.matcher(this).matches())

fun View.performRejectHaptic() {
    // REJECT exists from API 30 on, so older devices get the plain key-press feedback.
    if (Build.VERSION.SDK_INT >= 30) {
        performHapticFeedback(HapticFeedbackConstants.REJECT)
    } else {
        performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
    }
}

fun Double.round(decimals: Int): Double {
    val multiplier = 10.0.pow(decimals)
    // For example, 3.14159 with 2 decimals scales to 314.159, which rounds to 314 and then divides
    // back to 3.14. Because the scaled value passes through Int, it is capped at Int's range.
    return (this * multiplier).roundToInt() / multiplier
}
