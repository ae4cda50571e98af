/*
 * Koin definitions for the home bottom sheet: its view model, managers kept as singletons, and use
 * cases built anew for every injection. Each web-service use case builds its service with
 * `createWebService` from an injected first argument and the base URL of the kind it names (Maas,
 * V3 or User). Several definitions take `linesDisruptionManager` or `userManager` from the
 * `Contents` singleton when they are created, rather than from Koin.
 */
package com.`is`.android.views.home.bottomsheet

import com.calberio.core.util.AccessibilityHelper
import com.`is`.android.Contents
import com.`is`.android.domain.favorites.journey.datasource.LegacyFavoriteJourneyManager
import com.`is`.android.domain.network.location.line.LineManager
import com.`is`.android.domain.poi.recent.RecentQueriesManager
import com.`is`.android.domain.usecases.GetBookingsUseCase
import com.`is`.android.domain.usecases.GetFavoriteJourneyTrafficAlertingUseCase
import com.`is`.android.domain.usecases.GetHomeTodUserJourneysUseCase
import com.`is`.android.domain.usecases.GetTodLiveUserJourneysUseCase
import com.`is`.android.domain.usecases.GetFavoriteDisruptionsUseCase
import com.`is`.android.domain.usecases.GetFavoriteNextDepartureUseCase
import com.`is`.android.domain.usecases.GetGeneralDisruptionUseCase
import com.`is`.android.domain.usecases.GetProximityUseCase
import com.`is`.android.domain.user.datasource.UserManager
import com.`is`.android.views.guiding.geofencing.GuidingManager
import com.calberio.sdk.data.commons.BaseUrlString
import com.calberio.sdk.data.commons.createWebService
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The home's bottom sheet of cards: its view model with the managers and use cases it reads. */
fun getBottomSheetModule() = module {
    // `getKoin().getAll()` gives the view model a list of every definition Koin holds for its
    // third parameter's type.
    viewModel { HomeBottomSheetViewModel(androidContext(), get(), getKoin().getAll()) }
    single { AccessibilityHelper(androidContext()) }
    // The disruption manager is read from `Contents` the first time this single is created.
    single { LineManager(Contents.get().linesDisruptionManager) }
    single { LegacyFavoriteJourneyManager(androidContext()) }
    // Kept as a single, so every injector shares one current step index and journey.
    single { GuidingManager() }
    factory { GetBookingsUseCase(createWebService(get(), get<BaseUrlString.Maas>()), get()) }
    factory { GetFavoriteNextDepartureUseCase(get(), get()) }
    single { RecentQueriesManager(androidContext()) }
    // Binds UserManager to the instance `Contents` already holds instead of building one.
    single<UserManager> { Contents.get().userManager }
    factory { GetFavoriteDisruptionsUseCase(get(), Contents.get().linesDisruptionManager) }
    factory { GetGeneralDisruptionUseCase(get(), Contents.get().linesDisruptionManager) }
    // saved roadmaps' traffic alerts and the on-demand trips with their live state
    factory { GetFavoriteJourneyTrafficAlertingUseCase(createWebService(get(), get<BaseUrlString.V3>()), get()) }
    factory { GetHomeTodUserJourneysUseCase(get(), get(), get()) }
    factory { GetTodLiveUserJourneysUseCase(createWebService(get(), get<BaseUrlString.User>())) }
    factory { GetProximityUseCase(get()) }
}
