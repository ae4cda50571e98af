/*
 * Adds whole days to a date through a Calendar in the default time zone.
 */
package com.calberio.sdk.tools.date

import java.util.Calendar
import java.util.Date

object ISDateTools {
    @JvmStatic
    fun addDays(date: Date, days: Int): Date =
        Calendar.getInstance().apply { time = date; add(Calendar.DAY_OF_YEAR, days) }.time
}
