package com.`is`.android.sharedextensions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Parses an ISO 8601 date-time (offset or Z) by default; throws ParseException on a mismatch. */
fun String.toDate(format: String = "yyyy-MM-dd'T'HH:mm:ssXXX"): Date = SimpleDateFormat(format, Locale.US).parse(this)!!

fun Date.toString(format: String): String = SimpleDateFormat(format, Locale.US).format(this)

/** A Unix timestamp, in seconds, as a date. */
fun Long.asTimestampToDate(): Date = Date(this * 1000)
