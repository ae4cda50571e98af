/*
 * Gson model for a flat trip list with its timestamp; toUserJourneys converts it.
 */
package com.`is`.android.data.userjourney.model

import com.google.gson.annotations.SerializedName

data class UserJourneysResponse(
    @SerializedName("timestamp")
    val timestamp: String? = null,
    @SerializedName("userjourneys")
    val userjourneys: List<UserJourneyResponse> = emptyList()
)
