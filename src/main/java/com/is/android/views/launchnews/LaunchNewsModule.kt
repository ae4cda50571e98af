package com.`is`.android.views.launchnews

import com.calberio.sdk.data.commons.BaseUrlString
import com.calberio.sdk.data.commons.createWebService
import com.`is`.android.data.remote.InstantCoreService
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

fun getLaunchNewsModule() = module {
    factory<InstantCoreService> { createWebService(get(), get<BaseUrlString.V3>()) }
    factory(definition = LaunchNewsRemoteDataSourceFactory)
    viewModel { LaunchNewsViewModel(get(), get()) }
}
