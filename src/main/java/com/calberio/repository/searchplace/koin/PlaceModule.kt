package com.calberio.repository.searchplace.koin

import com.calberio.repository.place.data.PlaceRepository
import com.calberio.repository.place.koin.DefaultPlaceRepositoryDefinition
import com.calberio.repository.place.koin.PlaceRemoteDataSourceDefinition
import com.calberio.repository.place.koin.PlaceServiceDefinition
import org.koin.dsl.module

/** Place details: the V3 place service, its data source and the repository. */
fun getPlaceModule() = module {
    single(definition = PlaceServiceDefinition)
    single(definition = PlaceRemoteDataSourceDefinition)
    single<PlaceRepository>(definition = DefaultPlaceRepositoryDefinition)
}
