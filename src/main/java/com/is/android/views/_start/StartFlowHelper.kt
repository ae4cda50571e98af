/*
 * Keeps one flag in the app's default shared preferences; it reads true until setFirstLaunchDone
 * stores false. The Context comes from the Koin container on every access.
 */
package com.`is`.android.views._start

import androidx.core.content.edit
import androidx.preference.PreferenceManager
import org.koin.core.context.KoinContextHandler

/** Whether the start flow has ever been gone through. */
object StartFlowHelper {
    private const val KEY = "is_first_launch"
    private val preferences get() = PreferenceManager.getDefaultSharedPreferences(KoinContextHandler.get().get())

    @JvmStatic
    fun isFirstLaunch() = preferences.getBoolean(KEY, true)

    @JvmStatic
    fun setFirstLaunchDone() = preferences.edit { putBoolean(KEY, false) }
}
