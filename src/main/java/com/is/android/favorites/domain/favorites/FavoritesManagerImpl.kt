package com.`is`.android.favorites.domain.favorites

/** The favourites manager under the name the home's cards use. */
typealias FavoritesManagerImpl = com.`is`.android.domain.favorites.FavoritesManager
