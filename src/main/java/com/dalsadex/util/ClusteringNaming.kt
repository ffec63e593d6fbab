/*
 * Builds display titles and date-range subtitles for smart albums from their start and end
 * timestamps and an optional geocoded address. updateSmartAlbumTitle first gets a duration title
 * from getSmartAlbumDurationTitle. It then either appends the place and country or, with no
 * address, hands off to setNoLocationAlbumTitle, which puts a random adjective and that duration
 * title into a format string. The duration title comes from holiday and length predicates tested
 * in a fixed order, so the first match wins. Random picks read and write AlbumNamingState so the
 * same adjective or one-day title is not picked twice in a row.
 */
package com.dalsadex.util

import android.content.Context
import android.location.Address
import com.dalsadex.App
import com.dalsadex.data.domain.GallerySmartAlbum
import com.dalsadex.ui.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Writes the result straight into album.title and returns nothing; the album's start and end dates
 * are read as epoch milliseconds.
 */
fun updateSmartAlbumTitle(album: GallerySmartAlbum, address: Address?) {
    val durationTitle = getSmartAlbumDurationTitle(App.instance, album.startDate, album.endDate)
    if (address != null) {
        val sb = StringBuilder(64)
        sb.append(durationTitle)

        // Prefers the city and falls back to the administrative area. The comma and country are
        // appended in either case when the country is known.
        val location = address.locality ?: address.adminArea
        // When neither locality nor admin area is usable but the country is, the title becomes the
        // duration title followed directly by a comma and the country.
        if (!location.isNullOrEmpty()) {
            sb.append(' ')
            sb.append(App.instance.getString(R.string.in_prefix))
            sb.append(' ')
            sb.append(location)
        }
        if (address.countryName != null) {
            sb.append(", ")
            sb.append(address.countryName)
        }
        album.title = sb.toString()
    } else {
        setNoLocationAlbumTitle(album, durationTitle)
    }
}

/**
 * The subTitle here is the duration title from updateSmartAlbumTitle, not the date range built by
 * getSmartAlbumSubTitle.
 */
private fun setNoLocationAlbumTitle(album: GallerySmartAlbum, subTitle: String) {
    val allAdjectives = listOf(
        R.string.smart_album_adjective1,
        R.string.smart_album_adjective2,
        R.string.smart_album_adjective3,
        R.string.smart_album_adjective4,
        R.string.smart_album_adjective5,
        R.string.smart_album_adjective6,
        R.string.smart_album_adjective7,
        R.string.smart_album_adjective8,
        R.string.smart_album_adjective9,
        R.string.smart_album_adjective10,
        R.string.smart_album_adjective11,
        R.string.smart_album_adjective12,
        R.string.smart_album_adjective13,
        R.string.smart_album_adjective14,
    )

    val lastId = AlbumNamingState.lastUsedAdjectiveId
    // Dropping the last used id leaves 13 candidates, so two calls in a row never give the same
    // adjective; if the stored id is not in the list, all 14 stay eligible.
    val list = if (lastId == null) {
        allAdjectives.toMutableList()
    } else {
        allAdjectives.filterTo(ArrayList(allAdjectives.size)) {
            it != lastId
        }
    }
    val adjectiveId = list.random()
    AlbumNamingState.lastUsedAdjectiveId = adjectiveId

    val adjective = App.instance.resources.getString(adjectiveId)
    // The format string receives the adjective as its first argument and the duration title as its
    // second.
    album.title = App.instance.resources.getString(R.string.smart_album_no_location_title, adjective, subTitle)
}

fun getSmartAlbumDurationTitle(context: Context, startDate: Long, endDate: Long): String {
    val calendarStart = Calendar.getInstance()
    calendarStart.timeInMillis = startDate

    val calendarEnd = Calendar.getInstance()
    calendarEnd.timeInMillis = endDate

    // Whole days, truncated toward zero: a 36-hour span gives 1, and an end before the start gives
    // a negative count, which isOneDay still accepts.
    val albumDuration = (calendarEnd.timeInMillis - calendarStart.timeInMillis) / (24 * 60 * 60 * 1000)

    // Order matters: a span from the 30th of December to the 1st of January satisfies both
    // isNewYear and isChristmasAndNewYear, and the earlier branch returns new_year. isWeekend also
    // runs before the length checks, so a Friday-to-Sunday span (duration 2) is titled weekend
    // rather than one day.
    when {
        isNewYear(calendarStart, calendarEnd) -> return context.getString(R.string.new_year)
        isChristmas(calendarStart, calendarEnd) -> return context.getString(R.string.christmas)
        isChristmasAndNewYear(calendarStart, calendarEnd) -> return context.getString(R.string.christmas_and_new_year)
        isValentinesDay(calendarStart, calendarEnd) -> return context.getString(R.string.valentines_day)
        isHalloweenDay(calendarStart, calendarEnd) -> return context.getString(R.string.halloween)
        isWeekend(calendarStart, calendarEnd, albumDuration) -> return context.getString(R.string.weekend)
        isSummerHolidays(calendarStart, calendarEnd, albumDuration) -> return context.getString(R.string.holidays)
        isOneDay(albumDuration) -> {
            val allTitles = listOf(
                R.string.one_day,
                R.string.one_day1,
                R.string.one_day2,
                R.string.one_day3,
                R.string.one_day4,
                R.string.one_day5,
                R.string.one_day6,
                R.string.one_day7,
                R.string.one_day8,
                R.string.one_day9,
                R.string.one_day10,
            )
            // Same no-repeat scheme as the adjectives: after the first pick, 10 of the 11 titles
            // remain eligible.
            val lastId = AlbumNamingState.lastUsedOneDayId
            val list = if (lastId == null) {
                allTitles.toMutableList()
            } else {
                allTitles.filterTo(ArrayList(allTitles.size)) {
                    it != lastId
                }
            }
            val titleId = list.random()
            AlbumNamingState.lastUsedOneDayId = titleId
            return context.getString(titleId)
        }
        isVisit(albumDuration) -> return context.getString(R.string.stay)
        else -> return context.getString(R.string.my_album)
    }
}

/**
 * Arguments may arrive in either order, because the later date is swapped to the back before any
 * fields are read.
 */
fun getSmartAlbumSubTitle(startDate: Long, endDate: Long): String {
    var firstDate = Date(startDate)
    var secondDate = Date(endDate)

    if (firstDate.after(secondDate)) {
        val temp = firstDate
        firstDate = secondDate
        secondDate = temp
    }

    val calendarFrom = Calendar.getInstance()
    calendarFrom.time = firstDate
    val calendarTo = Calendar.getInstance()
    calendarTo.time = secondDate

    val monthFrom = calendarFrom.get(Calendar.MONTH)
    val monthTo = calendarTo.get(Calendar.MONTH)

    val dayFrom = calendarFrom.get(Calendar.DAY_OF_MONTH)
    val dayTo = calendarTo.get(Calendar.DAY_OF_MONTH)

    val yearFrom = calendarFrom.get(Calendar.YEAR)
    val yearTo = calendarTo.get(Calendar.YEAR)

    // Month and year text follows the device's default locale, and the calendar fields above use
    // the default time zone.
    val monthFormat = SimpleDateFormat("MMM", Locale.getDefault())
    val yearFormat = SimpleDateFormat("yyyy", Locale.getDefault())
    val allDateFormat = SimpleDateFormat("d MMM yyyy", Locale.getDefault())

    // The label's shape depends on how much the two dates share. Same day gives one full date.
    // Same month gives dayFrom-dayTo, then the month and year. Same year gives each day with its
    // month, then one year. Anything else joins two full dates with a dash.
    return when {
        (dayFrom == dayTo && monthFrom == monthTo && yearFrom == yearTo) -> allDateFormat.format(firstDate)
        (monthFrom == monthTo && yearFrom == yearTo) -> "$dayFrom-$dayTo ${monthFormat.format(firstDate)} ${yearFormat.format(firstDate)}"
        (yearFrom == yearTo) -> "$dayFrom ${monthFormat.format(firstDate)} - $dayTo ${monthFormat.format(secondDate)} ${
            yearFormat.format(firstDate)
        }"
        else -> "${allDateFormat.format(firstDate)} - ${allDateFormat.format(secondDate)}"
    }
}

/**
 * Calendar numbers Sunday as 1 through Saturday as 7, so the start must be Friday or Saturday and
 * the end Sunday or Monday, within 3 days. A single-day Saturday album fails because its end is 7.
 */
private fun isWeekend(calendarStart: Calendar, calendarEnd: Calendar, albumDuration: Long = 0): Boolean {
    return calendarStart.get(Calendar.DAY_OF_WEEK) >= Calendar.FRIDAY
        && calendarEnd.get(Calendar.DAY_OF_WEEK) <= Calendar.MONDAY
        && albumDuration <= 3
}

/**
 * Calendar months are zero-based. Both ends must fall between June and September inclusive, with a
 * span of 6 to 30 days.
 */
private fun isSummerHolidays(calendarStart: Calendar, calendarEnd: Calendar, albumDuration: Long): Boolean {
    return calendarStart.get(Calendar.MONTH) in Calendar.JUNE..Calendar.SEPTEMBER
        && calendarEnd.get(Calendar.MONTH) in Calendar.JUNE..Calendar.SEPTEMBER
        && albumDuration in 6..30
}

/**
 * Both ends must lie between the 22nd and 29th of December, so a span ending on the 30th or 31st
 * does not match.
 */
private fun isChristmas(calendarStart: Calendar, calendarEnd: Calendar): Boolean {
    return calendarStart.get(Calendar.MONTH) == Calendar.DECEMBER
        && calendarStart.get(Calendar.DAY_OF_MONTH) >= 22
        && calendarEnd.get(Calendar.MONTH) == Calendar.DECEMBER
        && calendarEnd.get(Calendar.DAY_OF_MONTH) <= 29
}

private fun isNewYear(calendarStart: Calendar, calendarEnd: Calendar): Boolean {
    return calendarStart.get(Calendar.MONTH) == Calendar.DECEMBER
        && calendarStart.get(Calendar.DAY_OF_MONTH) >= 30
        && calendarEnd.get(Calendar.MONTH) == Calendar.JANUARY
        && calendarEnd.get(Calendar.DAY_OF_MONTH) <= 2
}

/**
 * Uses the start rule of isChristmas and the end rule of isNewYear. Starts on the 30th or 31st are
 * already taken by isNewYear, so this adds only spans beginning the 22nd to 29th of December.
 */
private fun isChristmasAndNewYear(calendarStart: Calendar, calendarEnd: Calendar): Boolean {
    return calendarStart.get(Calendar.MONTH) == Calendar.DECEMBER
        && calendarStart.get(Calendar.DAY_OF_MONTH) >= 22
        && calendarEnd.get(Calendar.MONTH) == Calendar.JANUARY
        && calendarEnd.get(Calendar.DAY_OF_MONTH) <= 2
}

private fun isValentinesDay(calendarStart: Calendar, calendarEnd: Calendar): Boolean {
    return calendarStart.get(Calendar.MONTH) == Calendar.FEBRUARY
        && calendarStart.get(Calendar.DAY_OF_MONTH) >= 13
        && calendarEnd.get(Calendar.MONTH) == Calendar.FEBRUARY
        && calendarEnd.get(Calendar.DAY_OF_MONTH) <= 15
}

/**
 * Only a span starting October 31 and ending November 1 matches; a same-day October 31 album does
 * not, because the end month must be November.
 */
private fun isHalloweenDay(calendarStart: Calendar, calendarEnd: Calendar): Boolean {
    return calendarStart.get(Calendar.MONTH) == Calendar.OCTOBER
        && calendarStart.get(Calendar.DAY_OF_MONTH) >= 31
        && calendarEnd.get(Calendar.MONTH) == Calendar.NOVEMBER
        && calendarEnd.get(Calendar.DAY_OF_MONTH) <= 1
}

private fun isOneDay(albumDuration: Long): Boolean {
    return albumDuration <= 2
}

/**
 * Reached only after every earlier branch fails; longer spans that are not summer holidays fall
 * through to my_album.
 */
private fun isVisit(albumDuration: Long): Boolean {
    return albumDuration in 3..10
}
