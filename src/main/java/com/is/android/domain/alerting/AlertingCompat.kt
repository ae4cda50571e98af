package com.`is`.android.domain.alerting

import android.content.Context
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.`is`.android.R
import com.`is`.android.domain.network.location.line.Line
import org.koin.core.context.KoinContextHandler

/** The device's subscription to the network's alerts, kept under the key that the user's logout sends. */
object AlertingCompat {
    const val PREF_SUBSCRIBER_ID = "alerting_subscriber_id_pref"

    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(KoinContextHandler.get().get<Context>())

    private const val PREF_LINE_SUBSCRIPTIONS = "alerting_line_subscriptions_pref"

    /** Whether this build offers alerts on favourite lines. */
    @JvmStatic
    fun hasAlertingOrStifMonitoringEnabledForLines() =
        KoinContextHandler.get().get<Context>().resources.getBoolean(R.bool.has_lines_alerting)

    /** The lines followed, with their days, as last saved. */
    @JvmStatic
    fun getCachedSubscriptionsLineSchedules(): List<AlertingLineSchedules> =
        prefs.getString(PREF_LINE_SUBSCRIPTIONS, null)?.let { Gson().fromJson(it, Array<AlertingLineSchedules>::class.java).toList() }.orEmpty()

    /** Follows [line] on [days] (1 for Monday to 7); with no day, stops following it. */
    fun subscribeLine(line: Line, days: List<Int>) {
        val others = getCachedSubscriptionsLineSchedules().filterNot { it.line.id.equals(line.id, ignoreCase = true) }
        val all = if (days.isEmpty()) others else others + AlertingLineSchedules(line, listOf(AlertingSchedule(days)))
        prefs.edit { putString(PREF_LINE_SUBSCRIPTIONS, Gson().toJson(all)) }
    }

    fun getSubscriberId(): String? = prefs.getString(PREF_SUBSCRIBER_ID, null)

    /** Forgets the subscriber; [onSuccess] runs once it is gone, [onError] when it could not be. */
    fun deleteSubscriber(onSuccess: () -> Unit, onError: () -> Unit) {
        if (prefs.edit().remove(PREF_SUBSCRIBER_ID).commit()) onSuccess() else onError()
    }
}
