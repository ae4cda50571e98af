/*
 * Builds the Koin module for the main screen: the bottom bar mapper and both delegates are shared
 * singletons, the network use cases and CheckDataUseCase are rebuilt on each lookup, and the view
 * model is assembled from the app context and graph lookups.
 */
package com.`is`.android.views

import androidx.work.WorkManager
import com.calberio.repository.core.data.checkdata.CheckDataRepository
import com.`is`.android.domain.bottombar.BottomNavigationViewMapper
import com.`is`.android.domain.usecases.CheckDataUseCase
import com.`is`.android.domain.usecases.GetIfLocalNetworkExistUseCase
import com.`is`.android.domain.usecases.GetNetworkUseCase
import com.`is`.android.views.guiding.usecase.StartGuidingUseCase
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

fun getMainActivityModule() = module {
    single<BottomNavigationViewMapper> { bottomNavigationViewMapper() }
    // Both get() calls resolve by parameter type, so Application and SharedPreferences bindings
    // must exist in the graph.
    single<StartFlowDelegate> { StartFlowDelegateImpl(get(), get()) }
    single<ResourcesDelegate> { resourcesDelegate() }

    factory<GetIfLocalNetworkExistUseCase> { getIfLocalNetworkExistUseCase() }
    factory<GetNetworkUseCase> { getNetworkUseCase() }

    viewModel {
        MainActivityViewModel(
                androidContext(),
                get<StartGuidingUseCase>(),
                get<StartFlowDelegate>(),
                get<ResourcesDelegate>(),
                get<WorkManager>()
        )
    }
    factory { CheckDataUseCase(get<CheckDataRepository>()) }
}
