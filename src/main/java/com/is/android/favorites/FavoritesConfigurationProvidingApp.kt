package com.`is`.android.favorites

/** What the favourites' server needs to know of the app and the device. */
interface FavoritesConfigurationProvidingApp {
    fun userAgentProvider(): String
    fun deviceIdProvider(): String
}
