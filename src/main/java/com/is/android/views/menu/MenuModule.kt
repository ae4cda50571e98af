package com.`is`.android.views.menu

import com.calberio.core.feature.auth.usecase.GetAuthenticatedUserUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

fun getMenuModule() = module {
    // without the authentication feature (whose module overrides it), no user is ever signed in
    factory { GetAuthenticatedUserUseCase() }
    viewModel(definition = MenuViewModelFactory)
}
