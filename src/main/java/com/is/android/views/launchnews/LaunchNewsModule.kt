package com.`is`.android.views.launchnews

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The launch news' definitions; its InstantCoreService is the one getDisruptionModule() defines. */
fun getLaunchNewsModule() = module {
    factory(definition = LaunchNewsRemoteDataSourceFactory)
    viewModel { LaunchNewsViewModel(get(), get()) }
}
