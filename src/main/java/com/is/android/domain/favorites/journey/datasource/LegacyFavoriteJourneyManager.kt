package com.`is`.android.domain.favorites.journey.datasource

import android.content.Context
import com.google.gson.Gson
import com.`is`.android.domain.favorites.journey.FavoriteJourney

/** The road maps saved on this device, kept in the preferences. */
class LegacyFavoriteJourneyManager(context: Context) {
    private val preferences = context.getSharedPreferences("favorite_journeys", Context.MODE_PRIVATE)

    var all: List<FavoriteJourney>?
        get() = preferences.getString(KEY, null)?.let { Gson().fromJson(it, Array<FavoriteJourney>::class.java).toList() }
        set(value) = preferences.edit().putString(KEY, Gson().toJson(value.orEmpty())).apply()

    private companion object {
        const val KEY = "journeys"
    }
}
