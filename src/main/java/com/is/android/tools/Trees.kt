package com.`is`.android.tools

import android.content.Context
import android.os.Build
import android.util.Log
import com.calberio.log.Timber
import com.`is`.android.sharedextensions.versionCode

private const val TAG = "App"

/** Logs warnings and errors to the system log. */
class ReleaseTree : Timber.Tree() {
    override fun log(priority: Int, message: String?, t: Throwable?) {
        if (priority >= Log.WARN) Log.println(priority, TAG, listOfNotNull(message, t?.let(Log::getStackTraceString)).joinToString("\n"))
    }
}

/**
 * Stand-in for the crash-report service, which can't be had here: keeps the last errors as the
 * breadcrumbs a report would carry.
 */
class CrashlyticsTree : Timber.Tree() {
    val breadcrumbs = ArrayDeque<String>()

    override fun log(priority: Int, message: String?, t: Throwable?) {
        if (priority < Log.ERROR) return
        synchronized(breadcrumbs) {
            if (breadcrumbs.size == 50) breadcrumbs.removeFirst()
            breadcrumbs.addLast(message ?: t.toString())
        }
    }
}

fun logInfoDevice(context: Context) {
    Timber.i("Device ${Build.MANUFACTURER} ${Build.MODEL}, Android ${Build.VERSION.RELEASE} (${Build.VERSION.SDK_INT}), app ${context.versionCode}")
}
