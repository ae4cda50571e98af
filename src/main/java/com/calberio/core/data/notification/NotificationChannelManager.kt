/*
 * Builds the app's notification channels in two phases: each add method creates one
 * NotificationChannel, with its name and description taken from string resources, and keeps it in
 * a field of this instance, and create() then registers every channel built so far with the system
 * NotificationManager. The add methods must run before create(), because any channel not added
 * stays null and create() skips it. Adding the disruption and car pooling channels also deletes
 * their former channel ids right away, without waiting for create(). The companion object holds
 * the channel ids and importance levels the system keys channels by.
 */
package com.calberio.core.data.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.RingtoneManager
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import com.calberio.core.R
import kotlin.jvm.JvmStatic

class NotificationChannelManager(private val context: Context) {
    /**
     * Each channel field is null until its add method runs, and create() registers only the ones
     * that are not null.
     */
    private var favoriteJourneyChannel: NotificationChannel? = null
    private var disruptionChannel: NotificationChannel? = null
    private var carPoolingChannel: NotificationChannel? = null
    private var guidingChannel: NotificationChannel? = null
    private var planDownloadChannel: NotificationChannel? = null
    private var todChannel: NotificationChannel? = null


    /**
     * Uses high importance and the default notification sound; calling it again replaces the
     * stored channel object, and nothing is registered until create().
     */
    fun addFavoriteJourneyChannel() {
        val name = context.getString(R.string.favorite_journey_notification_channel_name)
        val description =
            context.getString(R.string.favorite_journey_notification_channel_description)
        favoriteJourneyChannel = NotificationChannel(
            FAVORITE_JOURNEY_CHANNEL_ID,
            name,
            FAVORITE_JOURNEY_CHANNEL_IMPORTANCE
        )
        favoriteJourneyChannel!!.description = description
        // Passes the channel's own current audioAttributes back in, so only the sound URI is set
        // here.
        favoriteJourneyChannel!!.setSound(
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
            favoriteJourneyChannel!!.audioAttributes
        )
    }

    fun addDisruptionChannel() {
        // Removes the channel stored under the former id "2" at once, so after create() only the
        // "DISRUPTION" channel is left; if the system service is null, the deletion is skipped
        // silently.
        context.getSystemService(NotificationManager::class.java)?.let {
            it.deleteNotificationChannel(OLD_DISRUPTION_CHANNEL_ID)
        }
        val name = context.getString(R.string.disruption_notification_channel_name)
        val description =
            context.getString(R.string.disruption_notification_channel_description)
        disruptionChannel = NotificationChannel(
            DISRUPTION_CHANNEL_ID,
            name,
            DISRUPTION_CHANNEL_IMPORTANCE
        )
        disruptionChannel!!.description = description
        disruptionChannel!!.setSound(
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
            disruptionChannel!!.audioAttributes
        )
    }

    fun addCarPoolingChannel() {
        // Same clean-up as for disruptions, here for the former car pooling id "3".
        context.getSystemService(NotificationManager::class.java)?.let {
            it.deleteNotificationChannel(OLD_CAR_POOLING_CHANNEL_ID)
        }
        val name = context.getString(R.string.car_pooling_notification_channel_name)
        val description =
            context.getString(R.string.car_pooling_notification_channel_description)
        carPoolingChannel = NotificationChannel(
            CAR_POOLING_CHANNEL_ID,
            name,
            CAR_POOLING_CHANNEL_IMPORTANCE
        )
        carPoolingChannel!!.description = description
        carPoolingChannel!!.setSound(
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
            carPoolingChannel!!.audioAttributes
        )
    }

    /**
     * Keeps the numeric id "4", unlike the disruption and car pooling channels, whose ids are now
     * text.
     */
    fun addGuidingChannel() {
        val name = context.getString(R.string.guiding_notification_channel_name)
        val description =
            context.getString(R.string.guiding_notification_channel_description)
        guidingChannel = NotificationChannel(
            GUIDING_CHANNEL_ID,
            name,
            GUIDING_CHANNEL_IMPORTANCE
        )
        guidingChannel!!.description = description
        guidingChannel!!.setSound(
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
            guidingChannel!!.audioAttributes
        )
    }

    fun addTodChannel() {
        val name = context.getString(R.string.tod_notification_channel_name)
        val description =
            context.getString(R.string.tod_notification_channel_description)
        todChannel = NotificationChannel(
            TOD_CHANNEL_ID,
            name,
            TOD_CHANNEL_IMPORTANCE
        )
        todChannel!!.description = description
        todChannel!!.setSound(
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
            todChannel!!.audioAttributes
        )
    }

    /**
     * Unlike the other channels, this one gets no setSound call and uses minimum importance.
     */
    fun addPlanDownloadChannel() {
        planDownloadChannel = NotificationChannel(
            PLAN_DOWNLOAD_CHANNEL_ID,
            context.getString(R.string.plans_download_channel_name),
            PLAN_DOWNLOAD_CHANNEL_IMPORTANCE
        ).apply {
            description = context.getString(R.string.plans_download_channel_description)
        }
    }

    /**
     * If the NotificationManager cannot be obtained, nothing is registered and no error is raised.
     * On the platform, re-creating a channel id that already exists updates its name and
     * description but leaves the importance and sound the user already has.
     */
    fun create() {
        val notificationManager =
            context.getSystemService(NotificationManager::class.java)
        if (notificationManager != null) {
            favoriteJourneyChannel?.let {
                notificationManager.createNotificationChannel(it)
            }
            disruptionChannel?.let {
                notificationManager.createNotificationChannel(it)
            }
            carPoolingChannel?.let {
                notificationManager.createNotificationChannel(it)
            }
            guidingChannel?.let {
                notificationManager.createNotificationChannel(it)
            }
            planDownloadChannel?.let {
                notificationManager.createNotificationChannel(it)
            }
            todChannel?.let {
                notificationManager.createNotificationChannel(it)
            }
        }
    }

    /**
     * Changing a channel id makes the system treat it as a new channel, and the one under the old
     * id stays unless it is deleted, as done for the two former ids below.
     */
    companion object {
        const val FAVORITE_JOURNEY_NOTIFICATION_TAG = "favorite-journey"
        const val FAVORITE_JOURNEY_CHANNEL_ID = "1"
        private const val FAVORITE_JOURNEY_CHANNEL_IMPORTANCE =
            NotificationManager.IMPORTANCE_HIGH
        /**
         * A NotificationCompat priority, kept apart from the channel importance; nothing in this
         * class reads it.
         */
        const val FAVORITE_JOURNEY_CHANNEL_PRIORITY =
            NotificationCompat.PRIORITY_HIGH

        /**
         * Former disruption channel id, deleted when the current disruption channel is added.
         */
        @Deprecated("")
        var OLD_DISRUPTION_CHANNEL_ID = "2"
        const val DISRUPTION_CHANNEL_ID = "DISRUPTION"
        private const val DISRUPTION_CHANNEL_IMPORTANCE =
            NotificationManager.IMPORTANCE_DEFAULT

        /**
         * Former car pooling channel id, deleted when the current car pooling channel is added.
         */
        @Deprecated("")
        var OLD_CAR_POOLING_CHANNEL_ID = "3"
        const val CAR_POOLING_CHANNEL_ID = "CAR_POOLING"
        private const val CAR_POOLING_CHANNEL_IMPORTANCE =
            NotificationManager.IMPORTANCE_DEFAULT


        const val GUIDING_CHANNEL_ID = "4"
        private const val GUIDING_CHANNEL_IMPORTANCE =
            NotificationManager.IMPORTANCE_DEFAULT

        const val TOD_CHANNEL_ID = "GIRO_PUSH_NOTIF"
        private const val TOD_CHANNEL_IMPORTANCE =
            NotificationManager.IMPORTANCE_HIGH

        const val PLAN_DOWNLOAD_CHANNEL_ID = "MAP_DOWNLOAD_CHANNEL"
        private const val PLAN_DOWNLOAD_CHANNEL_IMPORTANCE = NotificationManager.IMPORTANCE_MIN
        @JvmStatic
        @StringRes
        val DEFAULT_CHANNEL_ID = R.string.default_notification_channel_id
        @JvmStatic
        @StringRes
        val DEFAULT_CHANNEL_NAME = R.string.fcm_fallback_notification_channel_label
    }
}
