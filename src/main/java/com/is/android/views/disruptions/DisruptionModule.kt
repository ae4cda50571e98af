/*
 * Koin definitions for the disruption screens. Each injection builds a new InstantCoreService
 * against the V3 base URL with the main-thread executor. A LineDisruptionsViewModel is built from
 * two parameters passed at injection time.
 */
package com.`is`.android.views.disruptions

import androidx.core.content.ContextCompat
import com.calberio.sdk.data.commons.BaseUrlString
import com.calberio.sdk.data.commons.createWebService
import com.`is`.android.Contents
import com.`is`.android.data.remote.InstantCoreService
import com.`is`.android.views.disruptions.linedisruptionsv2.LineDisruptionsViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

fun getDisruptionModule() = module {
    factory<InstantCoreService> { createWebService(get(), get<BaseUrlString.V3>().url, ContextCompat.getMainExecutor(androidContext())) }
    // The screen hands (lineId, lineHasTwitter); the constructor takes the flag first.
    factory { (lineId: String?, lineHasTwitter: Boolean) ->
        LineDisruptionsViewModel(lineHasTwitter, get(), lineId, get(), Contents.get().linesDisruptionManager)
    }
}
