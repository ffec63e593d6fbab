package com.dalsadex.adapter

import android.content.Context
import android.icu.text.MeasureFormat
import android.icu.util.Measure
import android.icu.util.MeasureUnit
import com.dalsadex.parseDateString
import com.dalsadex.ui.R
import java.util.Calendar
import java.util.Locale

/**
 * Returns an empty string when fromDate is null or does not parse.
 */
internal fun getRemainingTime(context: Context, fromDate: String?): String {
    val today = Calendar.getInstance().time
    val deliveryDate = fromDate?.parseDateString() ?: return ""

    val differenceInMilliseconds = deliveryDate.time - today.time
    // Integer division truncates toward zero: 47 hours gives 1 day, and 23 hours gives 0 days, so
    // hours are used.
    val days = (differenceInMilliseconds / (1000 * 60 * 60 * 24)).toInt()
    if (days < 1) {
        val format = MeasureFormat.getInstance(Locale.getDefault(), MeasureFormat.FormatWidth.WIDE)
        // At least 1 hour is always shown, so 40 minutes or a past date reads as 1 hour.
        val hours = (differenceInMilliseconds / (1000 * 60 * 60)).toInt().coerceAtLeast(1);
        val remainingString = format.format(Measure(hours, MeasureUnit.HOUR))
        return context.getString(R.string.remaining_time, remainingString)
    } else {
        val format = MeasureFormat.getInstance(Locale.getDefault(), MeasureFormat.FormatWidth.WIDE)
        val remainingString = format.format(Measure(days, MeasureUnit.DAY))
        return context.getString(R.string.remaining_time, remainingString)
    }
}
