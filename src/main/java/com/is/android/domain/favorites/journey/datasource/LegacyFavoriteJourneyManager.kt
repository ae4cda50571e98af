package com.`is`.android.domain.favorites.journey.datasource

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonSerializer
import com.`is`.android.domain.favorites.journey.FavoriteJourney
import com.`is`.android.domain.trip.results.step.BikeSharingStationStep
import com.`is`.android.domain.trip.results.step.PTStep
import com.`is`.android.domain.trip.results.step.Step

/** The road maps saved on this device, kept in the preferences. */
class LegacyFavoriteJourneyManager(context: Context) {
    private val preferences = context.getSharedPreferences("favorite_journeys", Context.MODE_PRIVATE)

    var all: List<FavoriteJourney>?
        get() = preferences.getString(KEY, null)?.let { gson.fromJson(it, Array<FavoriteJourney>::class.java).toList() }
        set(value) = preferences.edit().putString(KEY, gson.toJson(value.orEmpty())).apply()

    private companion object {
        const val KEY = "journeys"

        /** Steps are kept with all the fields of their kind and read back as that kind: a line's, a bike station's, or a plain one. */
        val gson: Gson = GsonBuilder()
            .registerTypeAdapter(Step::class.java, JsonSerializer<Step> { step, _, _ -> Gson().toJsonTree(step) })
            .registerTypeAdapter(Step::class.java, JsonDeserializer { json, _, _ ->
                val kind = json.asJsonObject.run {
                    when {
                        has("line") -> PTStep::class.java
                        has("bikeSharingStation") -> BikeSharingStationStep::class.java
                        else -> Step::class.java
                    }
                }
                Gson().fromJson(json, kind)
            })
            .create()
    }
}
