/*
 * Parses an active-week payload with Gson, converts it with toActiveWeek and compares the result
 * as pairs of day and journey ids.
 */
package com.`is`.android.data.userjourney.model

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

class UserJourneyResponseTest {
    @Test
    fun activeWeekKeepsTheDaysAndDropsUnreadableJourneys() {
        // U2 differs from U1 only in its LOST status and its ad with no id, and the second day has
        // neither a date nor journeys. Neither shows up in the expected week.
        val json = """{"userJourneys_days":[{"day":"2024-01-05","userJourneys":[
            {"id":"U1","tripKind":"DRIVER","status":"CONFIRMED","isReady":true,"ridesharingtype":"REGULAR","ridesharingad":{"id":"AD1"}},
            {"id":"U2","tripKind":"DRIVER","status":"LOST","isReady":true,"ridesharingtype":"REGULAR","ridesharingad":{}}]},
            {"userJourneys":[]}]}"""
        val week = Gson().fromJson(json, ActiveWeekResponse::class.java).toActiveWeek()
        assertEquals(listOf("2024-01-05" to listOf("U1")), week.map { day -> day.day to day.userJourneys.map { it.id } })
    }
}
