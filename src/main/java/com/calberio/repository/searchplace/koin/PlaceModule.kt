/*
 * Wires two distinct PlaceRepository interfaces. The place package's one comes from the shared
 * definitions, together with its service and remote data source. The search package's one is a
 * FavoritesPlaceRepository built on the FavoriteRepository singleton. A new
 * AddRecentItemToFavoritesLocalUseCase is built on each request, with the app's resources.
 */
package com.calberio.repository.searchplace.koin

import com.calberio.repository.place.data.PlaceRepository
import com.calberio.repository.place.koin.DefaultPlaceRepositoryDefinition
import com.calberio.repository.place.koin.PlaceRemoteDataSourceDefinition
import com.calberio.repository.place.koin.PlaceServiceDefinition
import com.calberio.repository.searchplace.data.FavoritesPlaceRepository
import com.calberio.search.domain.AddRecentItemToFavoritesLocalUseCase
import com.`is`.android.favorites.repository.FavoriteRepository
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** Place details: the V3 place service, its data source and the repository; the search's favourite places and their use case. */
fun getPlaceModule() = module {
    single(definition = PlaceServiceDefinition)
    single(definition = PlaceRemoteDataSourceDefinition)
    single<PlaceRepository>(definition = DefaultPlaceRepositoryDefinition)
    // Fully qualified to tell it apart from the imported PlaceRepository of the place package.
    single<com.calberio.repository.searchplace.data.PlaceRepository> { FavoritesPlaceRepository(FavoriteRepository.getInstance()) }
    factory { AddRecentItemToFavoritesLocalUseCase(get(), androidContext().resources) }
}
