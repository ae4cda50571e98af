package com.`is`.android.infrastructure.fcm

import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import com.`is`.android.helper.PushNotificationHelper

/** A push message of a known type: its notification, and [intent], the broadcast that tells the open screens. */
class FcmMessage private constructor(val messageType: FcmMessageType, private val navigating: Boolean, private val data: Map<String, String>) {

    val intent: Intent
        get() = Intent(ACTION).putExtra(EXTRA_TYPE, messageType.name).putExtra(EXTRA_NAVIGATING, navigating)
            .apply { this@FcmMessage.data.forEach { (key, value) -> putExtra(key, value) } }

    /** One notification a type: a new message of the type replaces the last. */
    fun showNotification(context: Context) {
        PushNotificationHelper.createNotificationFromData(data, messageType)?.let {
            NotificationManagerCompat.from(context).notify(TAG, messageType.ordinal, it)
        }
    }

    /** The user has left the car: shown like the others, with no broadcast to the screens. */
    fun sendOutCarNotification(context: Context) = showNotification(context)

    class Builder private constructor(private val type: FcmMessageType) {
        private var navigating = false
        private var data: Map<String, String> = emptyMap()

        fun isNavigating(navigating: Boolean) = apply { this.navigating = navigating }

        fun withMap(data: Map<String, String>) = apply { this.data = data }

        /** None for a message of no known type. */
        fun build(): FcmMessage? = FcmMessage(type, navigating, data).takeIf { type != FcmMessageType.UNKNOWN }

        companion object {
            fun withType(type: FcmMessageType) = Builder(type)
        }
    }

    companion object {
        const val ACTION = "com.is.android.FCM_MESSAGE"
        const val EXTRA_TYPE = "type"
        const val EXTRA_NAVIGATING = "navigating"
        private const val TAG = "fcm"
    }
}
