/*
 * Converts the domain journey request into the webservice JourneyRequest, handing each nested part
 * to a small per-type converter below. Empty via, excludedModes and excludedOperators lists become
 * null, while evictLines and evictStops stay lists even when empty. Dates become strings in
 * DATE_FORMAT, and Now is stamped with the time of conversion. Via points, evicted lines and
 * evicted stops that throw while converting are logged and dropped.
 */
package com.calberio.webservice.route.data

import com.calberio.log.Timber
import com.`is`.android.sharedextensions.toString
import java.util.Date

/**
 * Pattern with milliseconds and a numeric zone offset such as +0100 after the time.
 */
const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"

/**
 * departureAt and arrivalBy are never both set: DepartureAt and Now fill departureAt, ArrivalBy
 * fills arrivalBy, and any other dateTime leaves both null.
 */
fun com.calberio.model.core.data.journey.JourneyRequest.toJourneyRequest() =
    JourneyRequest(
        accessible = accessible,
        bike = bike?.toBike(),
        criterion = criterion,
        null,
        from = from?.toFrom(),
        departureAt = when (dateTime) {
            is com.calberio.model.core.data.journey.JourneyRequest.RouteDateType.DepartureAt ->
                dateTime.date.toString(DATE_FORMAT)
            is com.calberio.model.core.data.journey.JourneyRequest.RouteDateType.Now -> Date().toString(DATE_FORMAT)
            else -> null
        },
        arrivalBy = if (dateTime is com.calberio.model.core.data.journey.JourneyRequest.RouteDateType.ArrivalBy) {
            dateTime.let {
                it.date.toString(DATE_FORMAT)
            }
        } else null,
        designatedLines = if (excludedModes.isEmpty()) null else excludedModes,
        forbiddenLines = if (excludedOperators.isEmpty()) null else excludedOperators,
        to = to?.toTo(),
        via = if (via.isEmpty()) null else via.mapNotNull {
            // Because failures are dropped after the isEmpty check, a non-empty via whose entries
            // all throw is sent as an empty list, not null.
            try {
                it.toVia()
            } catch (e: Exception) {
                Timber.w(e)
                null
            }
        },
        walk = walk?.toWalk(),
        car = car?.toCar(),
        parkParameters = park?.toParkParameters(),
        useScholarLines = useScholarLines,
        evictLines = evictLines.mapNotNull {
            try {
                it.toEvictLine()
            } catch (e: Exception) {
                Timber.w(e)
                null
            }
        },
        evictStops = evictStops.mapNotNull {
            try {
                it.toEvictStop()
            } catch (e: Exception) {
                Timber.w(e)
                null
            }
        },
        avoidDisruption = avoidDisruption
    )

fun com.calberio.model.core.data.journey.JourneyRequest.Bike.toBike(): JourneyRequest.Bike =
    JourneyRequest.Bike(speed)

fun com.calberio.model.core.data.journey.JourneyRequest.Car.toCar(): JourneyRequest.Car =
    JourneyRequest.Car(avoidTolls)

/**
 * A null parkPoiId gives a null park, leaving only leaveCarAtPark set.
 */
fun com.calberio.model.core.data.journey.JourneyRequest.ParkParameters.toParkParameters(): JourneyRequest.ParkParameters =
    JourneyRequest.ParkParameters(
        leaveCarAtPark = leaveCarAtPark,
        park = parkPoiId?.let { JourneyRequest.ParkParameters.Park(it) }
    )

fun com.calberio.model.core.data.journey.JourneyRequest.Walk.toWalk(): JourneyRequest.Walk =
    JourneyRequest.Walk(speed, maxDistance)

/**
 * From, To and Via copy the POI id and split its LatLng into lat and lon.
 */
fun com.calberio.model.core.data.journey.JourneyRequest.From.toFrom(): JourneyRequest.From =
    JourneyRequest.From(
        id = poi.id,
        lat = poi.latLng.latitude,
        lon = poi.latLng.longitude
    )

fun com.calberio.model.core.data.journey.JourneyRequest.To.toTo(): JourneyRequest.To =
    JourneyRequest.To(
        id = poi.id,
        lat = poi.latLng.latitude,
        lon = poi.latLng.longitude
    )

/**
 * Exceptions thrown here are caught by the mapNotNull in toJourneyRequest.
 */
fun com.calberio.model.core.data.journey.JourneyRequest.Via.toVia(): JourneyRequest.Via =
    JourneyRequest.Via(
        id = poi.id,
        lat = poi.latLng.latitude,
        lon = poi.latLng.longitude,
        duration = duration
    )

fun com.calberio.model.core.data.journey.JourneyRequest.EvictLine.toEvictLine(): JourneyRequest.EvictLine =
    JourneyRequest.EvictLine(
        id = id,
        name = name,
        mode = mode
    )

fun com.calberio.model.core.data.journey.JourneyRequest.EvictStop.toEvictStop(): JourneyRequest.EvictStop =
    JourneyRequest.EvictStop(id)
