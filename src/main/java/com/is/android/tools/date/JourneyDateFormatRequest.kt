package com.`is`.android.tools.date

/** The date format of journey requests, to the minute. */
class JourneyDateFormatRequest : DateFormatInterface {
    override fun getDateFormat() = "yyyy-MM-dd'T'HH:mm"
}
