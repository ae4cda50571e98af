/*
 * Wires the settings screen in Koin: a SettingsDelegate that keeps every default, a new
 * RemoveAuthTokensUseCase at each injection, and the settings view model.
 */
package com.`is`.android.views.settings

import com.calberio.core.domain.RemoveAuthTokensUseCase
import com.`is`.android.views.settings.general.SettingsDelegate
import com.`is`.android.views.settings.general.SettingsViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

fun getSettingsModule() = module {
    // the general list, with no rows of the app's own
    single<SettingsDelegate> { object : SettingsDelegate {} }
    // Its dependency is resolved by type from the graph.
    factory { RemoveAuthTokensUseCase(get()) }
    // Gets the application's resources and the application itself; the other arguments are
    // resolved by type from the graph.
    viewModel { SettingsViewModel(androidApplication().resources, get(), androidApplication(), get(), get(), get()) }
}
