/*
 * Supplies a PlaceRemoteDataSource as a Koin definition function, pulling a PlaceService and an
 * AppNetworkManager from the same Scope and passing them to its constructor.
 */
package com.calberio.repository.place.koin

import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.repository.place.api.PlaceService
import com.calberio.repository.place.data.PlaceRemoteDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PlaceRemoteDataSourceDefinition : Function2<Scope, DefinitionParameters, PlaceRemoteDataSource> {
    override fun invoke(scope: Scope, parameterList: DefinitionParameters): PlaceRemoteDataSource {
        // Both dependencies come from the scope rather than from parameterList, which stays
        // unused.
        val placeService: PlaceService = scope.get()
        val appNetworkManager: AppNetworkManager = scope.get()
        return PlaceRemoteDataSource(placeService, appNetworkManager)
    }
}
