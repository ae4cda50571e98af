/*
 * Reads a schedules answer: stop areas with their lines, and directions with their departure
 * times. Every field is optional and nullable, and nothing here converts them, so readers must
 * check each field before use. The JSON key for a stop point's longitude is "stopPointlon" with a
 * lowercase l, unlike "stopPointLat"; the annotation must match it exactly.
 */
package com.calberio.webservice.core.data.place

import com.google.gson.annotations.SerializedName

data class WsSchedulesResponse(@SerializedName("stopAreas") val stopAreas: List<WsSchedulesStopArea>? = null)

/**
 * One stop area with its id, its name and the lines served there.
 */
data class WsSchedulesStopArea(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("lines") val lines: List<WsSchedulesLineResponse>? = null
)

/**
 * Pairs one direction with its list of departure times, both optional.
 */
data class WsSchedulesDirectionResponse(
    @SerializedName("direction") val direction: Direction? = null,
    @SerializedName("times") val times: List<WsSchedulesTimeResponse>? = null
) {
    /**
     * The direction key holds an object with its own direction and display strings.
     */
    data class Direction(
        @SerializedName("direction") val direction: String? = null,
        @SerializedName("display") val display: String? = null
    )
}

/** Dates: businessDate is yyyyMMdd, the others ISO 8601; departureWait is in minutes. */
data class WsSchedulesTimeResponse(
    @SerializedName("businessDate") val businessDate: String? = null,
    @SerializedName("vehicleJourneyId") val vehicleJourneyId: String? = null,
    @SerializedName("vehicleJourneyName") val vehicleJourneyName: String? = null,
    @SerializedName("destinationId") val destinationId: String? = null,
    @SerializedName("destinationDisplay") val destinationDisplay: String? = null,
    @SerializedName("stopAreaId") val stopAreaId: String? = null,
    @SerializedName("stopPointId") val stopPointId: String? = null,
    @SerializedName("stopPointName") val stopPointName: String? = null,
    @SerializedName("stopPointLat") val stopPointLat: Double? = null,
    @SerializedName("stopPointlon") val stopPointlon: Double? = null,
    @SerializedName("departureDateTime") val departureDateTime: String? = null,
    @SerializedName("departureWait") val departureWait: Int? = null,
    @SerializedName("precision") val precision: String? = null,
    @SerializedName("boarding") val boarding: String? = null,
    @SerializedName("alighting") val alighting: String? = null,
    @SerializedName("realTime") val realTime: String? = null,
    @SerializedName("maj") val maj: String? = null,
    @SerializedName("majIso8601") val majIso8601: String? = null,
    @SerializedName("departureDet") val departureDet: String? = null,
    @SerializedName("info") val info: String? = null
)
