/*
 * Groups a list of PhotoDetails under a title and derives two display strings from them.
 * albumTitle strips a fixed-length prefix from the title. dateRangeTitle formats the span between
 * the first and last photo's timeStamp, collapsing the day, month or year parts the two ends
 * share. Formats use the default locale, and Calendar uses the default time zone.
 */
package com.dalsadex.data.model

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class PhotosCluster(
    var photos: ArrayList<PhotoDetails>,
    var title: String = "",
) {
    val albumTitle: String
        get() {
            // Drops the first four characters, so "abcdTrip" gives "Trip". A title shorter than
            // four characters, including the empty default, makes removeRange throw.
            return title.removeRange(startIndex = 0, endIndex = 4).toString()
        }

    val dateRangeTitle: String
        get() {
            if (photos.isEmpty()) return ""

            // Uses list order, not the earliest and latest timestamps. formatDateRange only swaps
            // the two ends if they are reversed.
            val first = photos.first()
            val last = photos.last()

            return formatDateRange(first.timeStamp, last.timeStamp)
        }

    private fun formatDateRange(timestamp1: Long, timestamp2: Long): String {
        var start = Date(timestamp1)
        var end = Date(timestamp2)

        if (start.after(end)) {
            val tmp = start
            start = end
            end = tmp
        }

        val cal1 = Calendar.getInstance()
        cal1.time = start
        val cal2 = Calendar.getInstance()
        cal2.time = end

        val day1 = cal1.get(Calendar.DAY_OF_MONTH)
        val month1 = cal1.get(Calendar.MONTH)
        val year1 = cal1.get(Calendar.YEAR)

        val day2 = cal2.get(Calendar.DAY_OF_MONTH)
        val month2 = cal2.get(Calendar.MONTH)
        val year2 = cal2.get(Calendar.YEAR)

        val monthFormat = SimpleDateFormat("MMM", Locale.getDefault())
        val yearFormat = SimpleDateFormat("yyyy", Locale.getDefault())
        val fullFormat = SimpleDateFormat("d MMM yyyy", Locale.getDefault())

        // Checks run from most to least shared. Same day gives one "d MMM yyyy" date, same month
        // gives "d1-d2 MMM yyyy", and same year gives "d1 MMM - d2 MMM yyyy". Otherwise two full
        // dates are joined with a dash.
        return when {
            // Same day
            day1 == day2 && month1 == month2 && year1 == year2 -> {
                fullFormat.format(start)
            }
            // Same month and year
            month1 == month2 && year1 == year2 -> {
                "${day1}-${day2} ${monthFormat.format(start)} ${yearFormat.format(start)}"
            }
            // Same year
            year1 == year2 -> {
                val part1 = "$day1 ${monthFormat.format(start)}"
                val part2 = "$day2 ${monthFormat.format(end)}"
                "$part1 - $part2 ${yearFormat.format(start)}"
            }
            // Different years
            else -> {
                "${fullFormat.format(start)} - ${fullFormat.format(end)}"
            }
        }
    }
}
