/*
 * Extension functions that format a Date as text in the app-wide locale: one readable project date
 * and one ISO-8601 timestamp.
 */
package com.altetec.polagram.util

import com.altetec.polagram.App

import java.text.SimpleDateFormat
import java.util.Date

fun Date.formatToUserReadableDateAndTimeForProjects(): String = SimpleDateFormat("dd MMMM yyyy, HH:mm", App.locale).format(this)

fun Date.formatISO(): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", App.locale).format(this)
