/*
 * Koin factory that builds a MenuViewModel from the Context, GetAuthenticatedUserUseCase and
 * AppNetworkManager resolved in the scope, creating a new instance per call and ignoring the
 * definition parameters.
 */
package com.`is`.android.views.menu

import android.content.Context
import com.calberio.core.feature.auth.usecase.GetAuthenticatedUserUseCase
import com.calberio.model.core.data.network.AppNetworkManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MenuViewModelFactory : Function2<Scope, DefinitionParameters, MenuViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MenuViewModel {
        val context: Context = scope.get()
        val authUser: GetAuthenticatedUserUseCase = scope.get()
        val networkManager: AppNetworkManager = scope.get()
        return MenuViewModel(context, authUser, networkManager)
    }
}
