package com.`is`.android.tools.date

/** A SimpleDateFormat pattern. */
interface DateFormatInterface {
    fun getDateFormat(): String
}
