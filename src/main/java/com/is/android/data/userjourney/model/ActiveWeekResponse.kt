/*
 * Gson model for the active-week payload: a timestamp string and the user's trips grouped by day.
 */
package com.`is`.android.data.userjourney.model

import com.google.gson.annotations.SerializedName

data class ActiveWeekResponse(
    @SerializedName("timestamp")
    val timestamp: String? = null,
    @SerializedName("userJourneys_days")
    val userjourneysDays: List<UserJourneysDaysResponse> = emptyList()
)
