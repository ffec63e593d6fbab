/*
 * Parses text in the colon-separated year:month:day hour:minute:second layout, and returns null
 * instead of throwing when the text does not parse.
 */
package com.dalsadex

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun getDateFromStringExifStandard(dateString: String): Date? {
    val standardDateFormat: DateFormat = SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.getDefault())
    return try {
        standardDateFormat.parse(dateString)
    } catch (e: Exception) {
        null
    }
}
