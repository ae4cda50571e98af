/*
 * Gson maps this request to JSON: the top level says where a journey starts and ends, when, and
 * with which modes and lines, and the nested classes carry each option's settings. Every top-level
 * field defaults to null, and Gson leaves null fields out unless it is configured to serialize
 * nulls, so a caller sets only the options it needs. Each @SerializedName repeats its property
 * name, so renaming a Kotlin property leaves the JSON key unchanged.
 */
package com.calberio.webservice.route.data

import com.google.gson.annotations.SerializedName

/** Body of a journey search; dates are formatted with DATE_FORMAT. */
data class JourneyRequest(
    @SerializedName("accessible") val accessible: Boolean? = null,
    @SerializedName("bike") val bike: Bike? = null,
    @SerializedName("criterion") val criterion: String? = null,
    @SerializedName("dateTime") val dateTime: String? = null,
    @SerializedName("from") val from: From? = null,
    @SerializedName("departureAt") val departureAt: String? = null,
    @SerializedName("arrivalBy") val arrivalBy: String? = null,
    @SerializedName("designatedLines") val designatedLines: List<String>? = null,
    @SerializedName("forbiddenLines") val forbiddenLines: List<String>? = null,
    @SerializedName("to") val to: To? = null,
    @SerializedName("via") val via: List<Via>? = null,
    @SerializedName("walk") val walk: Walk? = null,
    @SerializedName("car") val car: Car? = null,
    @SerializedName("parkParameters") val parkParameters: ParkParameters? = null,
    @SerializedName("useScholarLines") val useScholarLines: Boolean? = null,
    @SerializedName("evictLines") val evictLines: List<EvictLine>? = null,
    @SerializedName("evictStops") val evictStops: List<EvictStop>? = null,
    @SerializedName("avoidDisruption") val avoidDisruption: Boolean? = null
) {
    /**
     * A null speed is left out of the JSON, and the bike block is still sent.
     */
    data class Bike(@SerializedName("speed") val speed: Int?)
    /**
     * avoidTolls is a plain Boolean, so any car block sends it as true or false.
     */
    data class Car(@SerializedName("avoidTolls") val avoidTolls: Boolean)
    /**
     * The park is optional, and leaveCarAtPark must always be given.
     */
    data class ParkParameters(@SerializedName("leaveCarAtPark") val leaveCarAtPark: Boolean, @SerializedName("park") val park: Park?) {
        data class Park(@SerializedName("id") val id: String)
    }
    /**
     * Either limit may be null and is then left out, while the walk block itself is still sent.
     */
    data class Walk(@SerializedName("speed") val speed: Int?, @SerializedName("maxDistance") val maxDistance: Int?)
    /**
     * Coordinates are required doubles; the id is optional alongside them.
     */
    data class From(@SerializedName("id") val id: String?, @SerializedName("lat") val lat: Double, @SerializedName("lon") val lon: Double)
    data class To(@SerializedName("id") val id: String?, @SerializedName("lat") val lat: Double, @SerializedName("lon") val lon: Double)
    /**
     * A stop on the way, placed like From and To, with an optional duration.
     */
    data class Via(
        @SerializedName("id") val id: String?,
        @SerializedName("lat") val lat: Double,
        @SerializedName("lon") val lon: Double,
        @SerializedName("duration") val duration: Int?
    )
    /**
     * Only the id is required to exclude a line; name and mode may be null.
     */
    data class EvictLine(@SerializedName("id") val id: String, @SerializedName("name") val name: String?, @SerializedName("mode") val mode: String?)
    /**
     * A stop to avoid, named only by its id.
     */
    data class EvictStop(@SerializedName("id") val id: String)
}
