/*
 * Gson model for one day of the active week: the day string and that day's trips.
 */
package com.`is`.android.data.userjourney.model

import com.google.gson.annotations.SerializedName

data class UserJourneysDaysResponse(
    @SerializedName("day")
    val day: String? = null,
    @SerializedName("userJourneys")
    val userjourneys: List<UserJourneyResponse> = emptyList()
)
