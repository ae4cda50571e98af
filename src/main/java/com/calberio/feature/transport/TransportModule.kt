/*
 * Koin module for the transport network-plans feature: it registers three use cases, each built
 * around a repository resolved by get(), plus two view models.
 */
package com.calberio.feature.transport

import com.calberio.feature.transport.networkplans.domain.GetPlanDataUseCase
import com.calberio.feature.transport.networkplans.domain.GetPlansBySourceAndNameUseCase
import com.calberio.feature.transport.networkplans.domain.GetPlansBySourceUseCase
import com.calberio.feature.transport.networkplans.ui.NetworkPlansTabViewModel
import com.calberio.feature.transport.networkplans.ui.NetworkPlansViewModel
import com.calberio.model.core.data.plans.PlanInfo
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

fun getTransportModule() = module {
    // A factory creates a new use case each time one is injected.
    factory {
        GetPlansBySourceUseCase(repo = get())
    }
    factory {
        GetPlansBySourceAndNameUseCase(repo = get())
    }

    factory {
        GetPlanDataUseCase(repo = get())
    }

    // The plan source and the last selected network id are passed as parameters when the view
    // model is requested; each bare get() is resolved by the type of the constructor parameter in
    // its position.
    viewModel { (source: PlanInfo.Source, lastSelectedNetworkId: String) ->
        NetworkPlansViewModel(
            source,
            lastSelectedNetworkId,
            androidApplication(),
            get(),
            get(),
            get(),
            dispatcherProvider = get()
        )
    }

    viewModel {
        NetworkPlansTabViewModel(appNetworkManager = get())
    }
}
