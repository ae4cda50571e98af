package com.`is`.android.favorites.koin

import androidx.room.Room
import com.`is`.android.domain.favorites.FavoritesManager
import com.`is`.android.favorites.repository.local.db.FavoritesDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

fun getFavoriteModule() = module {
    single { Room.databaseBuilder(androidContext(), FavoritesDatabase::class.java, "is_favorites_database").build() }
    single { FavoritesManager(get()) }
}
