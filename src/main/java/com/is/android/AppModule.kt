/*
 * A Koin module holding one lazily created, shared instance each of the default preferences,
 * WorkManager, a fused location client and a TagManager. All of them are built from the
 * application context. FusedLocationClient's second argument is resolved from the Koin graph.
 */
package com.`is`.android

import androidx.preference.PreferenceManager
import androidx.work.WorkManager
import com.calberio.core.util.location.FusedLocationClient
import com.calberio.tagmanager.TagManager
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** The app's platform services: preferences, background work, location and tracking. */
fun getAppModule() = module {
    single { PreferenceManager.getDefaultSharedPreferences(androidContext()) }
    single { WorkManager.getInstance(androidContext()) }
    single { FusedLocationClient(androidContext(), get()) }
    single { TagManager() }
}
