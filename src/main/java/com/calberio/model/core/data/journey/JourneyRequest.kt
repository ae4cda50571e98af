/*
 * Gathers every parameter of one journey search into an immutable value. Only from and to lack
 * defaults, and both may be null. Time defaults to now, the flags to off and the lists to empty,
 * so a request built from from and to alone asks for a plain departure now. Each option is wrapped
 * in its own nested class, and a null field leaves that option unset.
 */
package com.calberio.model.core.data.journey

import com.calberio.model.core.data.place.Poi
import java.util.Date

/** What the user asks a journey search for; speeds are in km/h, distances in metres, durations in minutes. */
data class JourneyRequest(
    val from: From?,
    val to: To?,
    val dateTime: RouteDateType = RouteDateType.Now,
    val accessible: Boolean = false,
    val criterion: String? = null,
    val bike: Bike? = null,
    val walk: Walk? = null,
    val car: Car? = null,
    val park: ParkParameters? = null,
    val via: List<Via> = emptyList(),
    val excludedModes: List<String> = emptyList(),
    val excludedOperators: List<String> = emptyList(),
    val useScholarLines: Boolean = false,
    val evictLines: List<EvictLine> = emptyList(),
    val evictStops: List<EvictStop> = emptyList(),
    val avoidDisruption: Boolean = false
) {
    /**
     * DepartureAt and ArrivalBy carry their date; Now carries none and is a single object.
     */
    sealed class RouteDateType {
        data class DepartureAt(val date: Date) : RouteDateType()
        object Now : RouteDateType()
        data class ArrivalBy(val date: Date) : RouteDateType()
    }

    data class From(val poi: Poi)
    data class To(val poi: Poi)
    data class Via(val poi: Poi, val duration: Int?)
    data class Bike(val speed: Int?)
    data class Walk(val speed: Int?, val maxDistance: Int?)
    data class Car(val avoidTolls: Boolean)
    data class ParkParameters(val leaveCarAtPark: Boolean, val parkPoiId: String?)
    data class EvictLine(val id: String, val name: String?, val mode: String?)
    data class EvictStop(val id: String)
}
