/*
 * Declares the favourites' Koin bindings: one Room database and one manager for the whole app, and
 * a new remote data source each time one is asked for, built on the User base URL.
 */
package com.`is`.android.favorites.koin

import androidx.room.Room
import com.calberio.sdk.data.commons.BaseUrlString
import com.calberio.sdk.data.commons.createWebService
import com.`is`.android.domain.favorites.FavoritesManager
import com.`is`.android.favorites.repository.local.db.FavoritesDatabase
import com.`is`.android.favorites.repository.remote.FavoriteRemoteDataSource
import com.`is`.android.favorites.repository.remote.api.FavoriteService
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

fun getFavoriteModule() = module {
    // The name sets the database file, so a new name starts with an empty database.
    single { Room.databaseBuilder(androidContext(), FavoritesDatabase::class.java, "is_favorites_database").build() }
    single { FavoritesManager(get()) }
    factory { FavoriteRemoteDataSource(createWebService<FavoriteService>(get(), get<BaseUrlString.User>())) }
}
