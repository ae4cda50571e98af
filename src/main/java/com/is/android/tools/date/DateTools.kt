package com.`is`.android.tools.date

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateTools {
    @JvmStatic fun getHours(date: Date): String = SimpleDateFormat("HH:mm", Locale.getDefault()).format(date)

    @JvmStatic fun getDateAsString(date: Date, format: DateFormatInterface): String =
        SimpleDateFormat(format.getDateFormat(), Locale.getDefault()).format(date)

    @JvmStatic fun addMin(date: Date, minutes: Int) = Date(date.time + minutes * 60_000L)

    /** Now, cut to the precision of [format]. */
    @JvmStatic fun getNowDate(format: DateFormatInterface): Date =
        SimpleDateFormat(format.getDateFormat(), Locale.getDefault()).run { parse(format(Date()))!! }

    /** The date of an ISO 8601 text such as 2024-05-01T09:05:00+02:00; null when it does not parse. */
    @JvmStatic fun parseISO8601Date(text: String?): Date? =
        text?.let { runCatching { Date.from(java.time.OffsetDateTime.parse(it).toInstant()) }.getOrNull() }

    /** [text], a date in [pattern], rewritten in [outputPattern]; [text] itself when it does not parse. */
    @JvmStatic fun getReadableDateAsString(text: String, pattern: String, outputPattern: String, context: android.content.Context): String =
        getDate(text, pattern)?.let { SimpleDateFormat(outputPattern, Locale.getDefault()).format(it) } ?: text

    /** The date that [text] gives in [pattern]; null when there is none or it does not parse. */
    @JvmStatic fun getDate(text: String?, pattern: String): Date? =
        text?.let { runCatching { SimpleDateFormat(pattern, Locale.getDefault()).parse(it) }.getOrNull() }
}
