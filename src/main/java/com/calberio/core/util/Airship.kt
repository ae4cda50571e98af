package com.calberio.core.util

import android.content.Context
import com.google.firebase.messaging.RemoteMessage

/** The Airship push service, when a build registers it in Koin: its messages, the device token, its channel. */
interface Airship {
    val channelId: String?

    fun processMessage(context: Context, message: RemoteMessage)

    fun onNewToken(context: Context)
}
