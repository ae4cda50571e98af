/*
 * Registers the rocket hub's parts in Koin: one RocketView and one local data source for the app,
 * a new use case built on that source at each injection, and the hub's view model.
 */
package com.`is`.android.views.rocket.koin

import com.`is`.android.data.rocket.RocketLocalDataSource
import com.`is`.android.domain.usecases.rocket.GetRocketListUseCase
import com.`is`.android.views.rocket.rockethub.RocketView
import com.`is`.android.views.rocket.ui.RocketHubViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

fun getRocketModule() = module {
    // One shared instance, so the add and remove calls act on the same button logic.
    single { RocketView() }
    single { RocketLocalDataSource(androidContext()) }
    factory { GetRocketListUseCase(androidContext(), get()) }
    // this app adds no rows of its own to the hub
    viewModel { RocketHubViewModel(get(), emptyList()) }
}
