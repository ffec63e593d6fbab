package com.dalsadex

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

// Extensiones relacionadas a la UI

// Formatea en algo asi: mar. 20 octubre 2022, 10:40
fun Date.formatToUserReadableDateAndTimeForProjects(): String {
    val format = "E dd MMMM yyyy, HH:mm"
    val formatter = SimpleDateFormat(format, App.locale)
    return formatter.format(this)
}

fun formatISO(date: Date): String {
    // The unquoted Z writes the default zone's numeric offset, e.g. +0100, not a literal Z, so the
    // quoted 'Z' patterns in parseDateString reject this output.
    val isoFormat = "yyyy-MM-dd'T'HH:mm:ssZ"
    val formatter = SimpleDateFormat(isoFormat, App.locale)
    return formatter.format(date)
}

fun String.parseDateString(locale: Locale = Locale.getDefault()): Date? {
    // Order matters: SimpleDateFormat.parse ignores trailing text, so the date-only pattern would
    // also accept full timestamps; placed earlier, it would drop their time of day.
    val formats = listOf(
        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", // ISO con milisegundos y Z
        "yyyy-MM-dd'T'HH:mm:ss'Z'",     // ISO sin milisegundos y Z
        "yyyy-MM-dd HH:mm:ss",          // Formato simple con hora
        "yyyy-MM-dd"                    // Solo fecha
    )

    for (format in formats) {
        try {
            val sdf = SimpleDateFormat(format, locale)
            // Si el formato incluye 'Z', establecemos la zona horaria a UTC
            if (format.contains("'Z'")) {
                sdf.timeZone = TimeZone.getTimeZone("UTC")
            } else {
                // Para formatos sin 'Z', usamos la zona horaria local
                sdf.timeZone = TimeZone.getDefault()
            }
            return sdf.parse(this)
        } catch (e: Exception) {
            // Intentar el siguiente formato
            continue
        }
    }

    // Null when no pattern matches, including for an empty string.
    return null
}

// Formatea en algo asi: 20/10/22
fun Date.formatToUserReadableDate(): String {
    val formatter = SimpleDateFormat("dd/MM/yy", App.locale)
    return formatter.format(this)
}
