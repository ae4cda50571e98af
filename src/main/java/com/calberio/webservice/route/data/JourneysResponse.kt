/*
 * Gson reads the search result into a tree of groups, each holding results that carry one
 * journeysId and its journeys. A journey's paths can name the operated place they use, such as a
 * parking, a bike-sharing station, a rental station, a free-floating vehicle or a ride-hailing
 * service. The extension functions at the end turn each group into the core JourneyGroup. During
 * that conversion each journey keeps only its id, totaltime and modes, so its paths and
 * ridesharingOperator are dropped.
 */
package com.calberio.webservice.route.data

import com.calberio.model.core.data.journey.Journey
import com.calberio.model.core.data.journey.JourneyGroup
import com.google.gson.annotations.SerializedName

/** Result of a journey search: groups of journeys; totaltime is in seconds. */
data class JourneysResponse(@SerializedName("groups") val groups: List<Group>? = null) {
    /**
     * Group has no default for results, unlike the classes nested in it.
     */
    data class Group(@SerializedName("results") val results: ResultJourney) {
        /**
         * Every parameter has a default, so Kotlin gives this class a no-argument constructor;
         * when the JSON has no journeys key, the empty list remains.
         */
        data class ResultJourney(
            @SerializedName("journeysId") val journeysId: String? = null,
            @SerializedName("journeys") val journeys: List<Journey> = emptyList()
        ) {
            data class Journey(
                @SerializedName("id") val id: String? = null,
                @SerializedName("totaltime") val totaltime: Int? = null,
                @SerializedName("modes") val modes: List<String> = emptyList(),
                @SerializedName("paths") val paths: List<Path> = emptyList(),
                @SerializedName("ridesharingOperator") val ridesharingOperator: String? = null
            ) {
                /** The operated place a path goes through, by mode; only its operator is read. */
                data class Path(
                    @SerializedName("mode") val mode: String? = null,
                    @SerializedName("parking") val parking: Operated? = null,
                    @SerializedName("bikesharingstation") val bikesharingstation: Operated? = null,
                    @SerializedName("carRentalStation") val carRentalStation: Operated? = null,
                    @SerializedName("freeFloatingVehicleInformation") val freeFloatingVehicleInformation: Operated? = null,
                    @SerializedName("vtcInformation") val vtcInformation: Operated? = null
                ) {
                    /**
                     * Every path field uses this same shape, whatever kind of place it is.
                     */
                    data class Operated(@SerializedName("operatorId") val operatorId: String? = null)
                }
            }
        }
    }
}

/**
 * Keeps journeysId and converts each journey in order, so a single journey without an id makes the
 * whole group's conversion throw.
 */
fun JourneysResponse.Group.toGroup() = JourneyGroup(results.journeysId, results.journeys.map { it.toJourney() })

/** Throws on a journey without id. */
fun JourneysResponse.Group.ResultJourney.Journey.toJourney() = Journey(id!!, totaltime, modes)
