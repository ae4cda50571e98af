/*
 * Builds a notification for a push message's data without posting it; the caller posts it.
 */
package com.`is`.android.helper

import android.app.Notification
import android.app.PendingIntent
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.calberio.core.R
import com.calberio.core.data.notification.NotificationChannelManager
import com.`is`.android.ISApp
import com.`is`.android.infrastructure.fcm.FcmMessageType

/** The app's own notification of a push message. */
object PushNotificationHelper {

    /**
     * The message's `title` and `message` on the channel of its [type] (the default channel, made when missing, for
     * the others); a tap opens the app. None when both texts are empty.
     */
    @JvmStatic
    fun createNotificationFromData(data: Map<*, *>, type: FcmMessageType?): Notification? {
        val context = ISApp.appContext
        // Any value is taken as text; a missing key or a null value gives "".
        val title = data["title"]?.toString().orEmpty()
        val message = data["message"]?.toString().orEmpty()
        // One text alone is enough; the other is shown empty.
        if (title.isEmpty() && message.isEmpty()) return null
        val channel = when (type) {
            FcmMessageType.DISRUPTION -> NotificationChannelManager.DISRUPTION_CHANNEL_ID
            FcmMessageType.GIRO_PUSH_NOTIF -> NotificationChannelManager.TOD_CHANNEL_ID
            FcmMessageType.RIDESHARING, FcmMessageType.OUTCAR -> NotificationChannelManager.CAR_POOLING_CHANNEL_ID
            else -> context.getString(NotificationChannelManager.DEFAULT_CHANNEL_ID).also {
                NotificationManagerCompat.from(context).createNotificationChannel(
                    NotificationChannelCompat.Builder(it, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                        .setName(context.getString(NotificationChannelManager.DEFAULT_CHANNEL_NAME)).build()
                )
            }
        }
        // Null without a launch activity; the notification then has no tap action.
        val open = context.packageManager.getLaunchIntentForPackage(context.packageName)
        // Request code 0 with FLAG_UPDATE_CURRENT makes all these notifications share one
        // PendingIntent. BigTextStyle shows the whole message once the notification is expanded.
        return NotificationCompat.Builder(context, channel)
            .setSmallIcon(R.drawable.notification_icon)
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setContentIntent(open?.let { PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE) })
            .build()
    }
}
