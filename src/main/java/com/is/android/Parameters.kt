package com.`is`.android

import android.app.Activity
import android.content.Context
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import com.calberio.core.util.Feature
import com.calberio.core.util.hasFeature

/** The parameters of this build (resources) and of the user's features. */
object Parameters {
    @JvmStatic fun isRidesharingMode(context: Context) = context.hasFeature(Feature.Ridesharing)
    @JvmStatic fun hasGuiding(context: Context) = context.resources.getBoolean(R.bool.has_guiding)
    @JvmStatic fun hasSubNetworks(context: Context) = context.resources.getBoolean(R.bool.has_sub_networks)
    @JvmStatic fun hasElevatorsCrowdsourcing(context: Context) = context.resources.getBoolean(R.bool.has_elevators_crowdsourcing)
    @JvmStatic fun hasLoginFeature(context: Context) = context.resources.getBoolean(R.bool.has_login_feature)

    /** Whether the quick ad creation was shown to the user. */
    @JvmStatic fun setQuickCreateAdView(activity: Activity?, shown: Boolean) {
        activity?.let { PreferenceManager.getDefaultSharedPreferences(it).edit { putBoolean("quick_create_ad_view", shown) } }
    }

    /** The push topic of this network, or null when it has none. */
    @JvmStatic fun getTopicName(context: Context): String? = context.getString(R.string.firebase_topic).ifEmpty { null }
}
