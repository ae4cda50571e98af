/*
 * Supplies a DefaultPlaceRepository as a Koin definition function, resolving its
 * PlaceRemoteDataSource from the calling Scope.
 */
package com.calberio.repository.place.koin

import com.calberio.repository.place.data.DefaultPlaceRepository
import com.calberio.repository.place.data.PlaceRemoteDataSource
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DefaultPlaceRepositoryDefinition : Function2<Scope, DefinitionParameters, DefaultPlaceRepository> {
    override fun invoke(scope: Scope, parameterList: DefinitionParameters): DefaultPlaceRepository {
        // Koin throws if no PlaceRemoteDataSource definition is registered; the definition
        // parameters go unused.
        val placeRemoteDataSource: PlaceRemoteDataSource = scope.get()
        return DefaultPlaceRepository(placeRemoteDataSource)
    }
}
