/*
 * Resolves the AppNetworkManager from the Koin scope and passes the current network's id to
 * HomeMapLineRepository.getInstance; the definition parameters are never read.
 */
package com.`is`.android.views.home.koin

import com.calberio.model.core.data.network.AppNetworkManager
import com.`is`.android.views.home.mapline.HomeMapLineRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MapLineRepositoryFactory : Function2<Scope, DefinitionParameters, HomeMapLineRepository> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): HomeMapLineRepository {
        val appNetworkManager: AppNetworkManager = scope.get()

        // The repository is obtained through getInstance with only the current network id, not
        // with the manager itself.
        return HomeMapLineRepository.getInstance(
                appNetworkManager.network.id
        )
    }
}
