/*
 * Koin module that builds the journey service on the V3 base URL, with a client resolved from
 * elsewhere in the graph, and single instances of the remote source, the avoided-items store and
 * the repository.
 */
package com.calberio.repository.journey.koin

import android.content.Context
import com.calberio.repository.journey.api.JourneyService
import com.calberio.repository.journey.data.AvoidJourneyDataSource
import com.calberio.repository.journey.data.DefaultJourneyRepository
import com.calberio.repository.journey.data.JourneyRemoteDataSource
import com.calberio.repository.journey.data.JourneyRepository
import com.calberio.sdk.data.commons.BaseUrlString
import com.calberio.sdk.data.commons.createWebService
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** Journey search, schedules and avoided lines/stops (V3 journey service). */
fun getJourneyModule() = module {
    single<JourneyService> { createWebService(get(), get<BaseUrlString.V3>()) }
    single { JourneyRemoteDataSource(get(), get()) }
    // Avoided lines and stops get a preferences file of their own, opened in private mode.
    single { AvoidJourneyDataSource(androidContext().getSharedPreferences("avoided_journey_items", Context.MODE_PRIVATE)) }
    single<JourneyRepository> { DefaultJourneyRepository(get(), get(), get(), get()) }
}
