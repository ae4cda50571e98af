/*
 * Stores the avoided lines and stops under two preference keys, each as a Gson array of entities.
 * Every change reads the whole list through the getters, filters or extends it, and writes the
 * full list back. The getters deserialize anew on each access, so nothing is cached between calls.
 */
package com.calberio.repository.journey.data

import android.content.SharedPreferences
import com.calberio.model.core.data.journey.AvoidLine
import com.calberio.model.core.data.journey.AvoidStop
import com.calberio.repository.journey.data.dao.AvoidLineEntity
import com.calberio.repository.journey.data.dao.AvoidStopEntity
import com.calberio.repository.journey.data.dao.toEntity
import com.google.gson.Gson

/** The lines and stops the user avoids, kept as JSON lists in preferences; saving an id again replaces its entry. */
class AvoidJourneyDataSource(private val preferences: SharedPreferences) {
    private val gson = Gson()

    val allAvoidedLines: List<AvoidLineEntity> get() = read(AVOIDED_LINES, Array<AvoidLineEntity>::class.java)

    val allAvoidedStops: List<AvoidStopEntity> get() = read(AVOIDED_STOPS, Array<AvoidStopEntity>::class.java)

    /**
     * The old entry is removed before the new one is appended, so a saved-again line moves to the
     * end of the list.
     */
    fun saveAvoidLine(avoidLine: AvoidLine) = write(AVOIDED_LINES, allAvoidedLines.filter { it.id != avoidLine.id } + avoidLine.toEntity())

    fun deleteAvoidedLine(id: String) = write(AVOIDED_LINES, allAvoidedLines.filter { it.id != id })

    fun insertAvoidedStop(avoidStop: AvoidStop) = write(AVOIDED_STOPS, allAvoidedStops.filter { it.id != avoidStop.id } + avoidStop.toEntity())

    fun deleteAvoidedStop(id: String) = write(AVOIDED_STOPS, allAvoidedStops.filter { it.id != id })

    /**
     * A missing key gives an empty list instead of null.
     */
    private fun <T> read(key: String, type: Class<Array<T>>): List<T> =
        preferences.getString(key, null)?.let { gson.fromJson(it, type).toList() }.orEmpty()

    /**
     * apply writes to disk in the background, but the in-memory preferences change at once, so a
     * read right after sees the new list.
     */
    private fun write(key: String, items: List<Any>) = preferences.edit().putString(key, gson.toJson(items)).apply()

    private companion object {
        const val AVOIDED_LINES = "avoided_lines"
        const val AVOIDED_STOPS = "avoided_stops"
    }
}
