package com.`is`.android.domain.alerting

import android.content.Context
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import org.koin.core.context.KoinContextHandler

/** The device's subscription to the network's alerts, kept under the key that the user's logout sends. */
object AlertingCompat {
    const val PREF_SUBSCRIBER_ID = "alerting_subscriber_id_pref"

    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(KoinContextHandler.get().get<Context>())

    fun getSubscriberId(): String? = prefs.getString(PREF_SUBSCRIBER_ID, null)

    /** Forgets the subscriber; [onSuccess] runs once it is gone, [onError] when it could not be. */
    fun deleteSubscriber(onSuccess: () -> Unit, onError: () -> Unit) {
        if (prefs.edit().remove(PREF_SUBSCRIBER_ID).commit()) onSuccess() else onError()
    }
}
