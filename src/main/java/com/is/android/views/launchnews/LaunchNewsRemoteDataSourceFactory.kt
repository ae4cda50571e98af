/*
 * Koin factory that resolves the InstantCoreService and AppNetworkManager from the scope and
 * passes both to a new LaunchNewsRemoteDataSource on each call; the definition parameters are
 * ignored.
 */
package com.`is`.android.views.launchnews

import com.calberio.model.core.data.network.AppNetworkManager
import com.`is`.android.data.launchnews.LaunchNewsRemoteDataSource
import com.`is`.android.data.remote.InstantCoreService
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LaunchNewsRemoteDataSourceFactory : Function2<Scope, DefinitionParameters, LaunchNewsRemoteDataSource> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LaunchNewsRemoteDataSource {
        val service : InstantCoreService = scope.get()
        val appNetworkManager: AppNetworkManager = scope.get()

        return LaunchNewsRemoteDataSource(service, appNetworkManager)
    }
}
