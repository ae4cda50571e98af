package com.`is`.android.infrastructure.receiver

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.preference.PreferenceManager
import com.calberio.core.data.preferences.PreferenceKeys
import java.util.Calendar

/** The daily alarm that wakes the favourite-journey notifications, at the hour the user chose. */
class JourneyNotificationAlarm(private val context: Context) {

    /** Sets the alarm again, at the given time or else at the stored one (7:30 by default). */
    fun recreateAll(hour: Int?, minute: Int?) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        val at = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, hour ?: preferences.getInt(PreferenceKeys.PREF_KEY_JOURNEY_NOTIFICATION_HOUR, 7))
            set(Calendar.MINUTE, minute ?: preferences.getInt(PreferenceKeys.PREF_KEY_JOURNEY_NOTIFICATION_MINUTE, 30))
            set(Calendar.SECOND, 0)
            if (before(Calendar.getInstance())) add(Calendar.DAY_OF_YEAR, 1)
        }
        val intent = PendingIntent.getBroadcast(
            context, 0, Intent(ACTION).setPackage(context.packageName),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(intent)
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, at.timeInMillis, AlarmManager.INTERVAL_DAY, intent)
    }

    companion object {
        const val ACTION = "com.is.android.JOURNEY_NOTIFICATION"
    }
}
