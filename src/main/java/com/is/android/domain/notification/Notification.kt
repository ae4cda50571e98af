package com.`is`.android.domain.notification

import android.content.Context
import android.text.format.DateUtils
import com.`is`.android.sharedextensions.toDate

/** A ride-sharing notification of the user: the trip it is about ([from], [to]), its sender's photo, text and ISO date. */
class Notification(
    val id: String,
    val from: String?,
    val to: String?,
    val imageUrl: String?,
    private val message: String?,
    private val date: String?,
    @get:JvmName("isRead") var read: Boolean
) {
    @Suppress("UNUSED_PARAMETER")
    fun getMessage(context: Context): String? = message

    fun getDate(context: Context): String? =
        date?.let { DateUtils.formatDateTime(context, it.toDate().time, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME) }

    /** A copy of [notification], to change without touching the one in a list. */
    fun copy(notification: Notification) = with(notification) { Notification(id, from, to, imageUrl, message, date, read) }
}
