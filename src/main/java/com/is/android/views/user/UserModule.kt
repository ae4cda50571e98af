/*
 * Declares the Koin definitions for the user's ride-sharing trips: a web service on the user base
 * URL, a repository, two use cases and the trips view model, each resolving its dependencies
 * through get().
 */
package com.`is`.android.views.user

import com.calberio.repository.ridesharing.api.UserJourneyService
import com.calberio.repository.ridesharing.data.userjourney.DefaultUserJourneyRepository
import com.calberio.repository.ridesharing.data.userjourney.UserJourneyRepository
import com.calberio.ridesharing.domain.GetActiveWeekUseCase
import com.calberio.ridesharing.domain.GetRideSharingUserJourneysUseCase
import com.calberio.ridesharing.ui.UserJourneysViewModel
import com.calberio.sdk.data.commons.BaseUrlString
import com.calberio.sdk.data.commons.createWebService
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

fun getUserModule() = module {
    // the user's ride-sharing trips (the trips tab)
    factory<UserJourneyService> { createWebService(get(), get<BaseUrlString.User>()) }
    factory<UserJourneyRepository> { DefaultUserJourneyRepository(get(), get()) }
    // The ride-sharing implementation is registered under the app's own use-case type, so callers
    // that inject that type receive it; being a factory, it is created anew on each injection.
    factory<com.`is`.android.domain.usecases.GetActiveWeekUseCase> { GetActiveWeekUseCase(get()) }
    factory<com.`is`.android.domain.usecases.GetRideSharingUserJourneysUseCase> { GetRideSharingUserJourneysUseCase(get()) }
    viewModel { UserJourneysViewModel(get()) }
}
