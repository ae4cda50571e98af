/*
 * Converts a TOD zone response parsed by Gson into the model Zone.Tod. toZoneTod requires id,
 * lName and zoneColor. It puts an alpha byte derived from opacity in front of the colour. It also
 * parses the geometries string as a GeoJSON FeatureCollection and turns each usable feature into a
 * list of Google Maps coordinates through toLatLngs and the point converter.
 */
package com.calberio.webservice.core.data.place

import com.google.android.gms.maps.model.LatLng
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.calberio.log.Timber
import com.calberio.model.core.data.zone.Zone
import com.calberio.webservice.core.data.ActionResponse
import com.calberio.webservice.core.data.toPlaceTypeAction
import me.piruin.geok.gson.registerGeokTypeAdapter
import me.piruin.geok.geometry.FeatureCollection
import me.piruin.geok.geometry.LineString
import me.piruin.geok.geometry.MultiLineString
import me.piruin.geok.geometry.MultiPoint
import me.piruin.geok.geometry.MultiPolygon
import me.piruin.geok.geometry.Point
import me.piruin.geok.geometry.Polygon

fun TodZoneResponse.toZoneTod(): Zone.Tod {
    // The alpha is 255 times opacity, truncated and written as two hex digits in front of the
    // colour without its '#'. For example, zoneColor "#ff0000" with opacity missing uses the
    // default 0.2, giving 51, so the result is "#33ff0000". A missing id, lName or zoneColor
    // throws at the !!.
    return Zone.Tod(
        id!!,
        lName!!,
        bookingInfo?.message,
        zoneColor!!,
        applyOpacity(zoneColor.removePrefix("#"), opacity ?: 0.2f),
        bookingInfo?.duration,
        actions.toPlaceTypeAction(id = id, operatorId = operatorId),
        GsonBuilder().registerGeokTypeAdapter().create().fromJson(geometries, FeatureCollection::class.java).toLatLngs()
    )
}

// Prepends the opacity as an alpha hex component to the color
private fun applyOpacity(color: String, opacity: Float): String = "#%02x%s".format((255 * opacity).toInt(), color)

/**
 * Each kept feature yields one list. Multi-geometries are flattened into that single list, and
 * polygons contribute only their boundary points.
 */
private fun <T> FeatureCollection<T>.toLatLngs() =
    this.features.mapNotNull {
        // A feature with an unsupported geometry type, or any exception while converting it, is
        // logged as a warning and dropped by mapNotNull, so the result can hold fewer lists than
        // there are features.
        try {
            when (val geometry = it.geometry) {
                is Point -> listOf(geometry.coordinates.toLatLng())
                is LineString -> geometry.coordinates.map { it.toLatLng() }
                is Polygon -> geometry.boundary.map { it.toLatLng() }
                is MultiPoint -> geometry.points.map { it.coordinates.toLatLng() }
                is MultiLineString -> geometry.lineStrings.flatMap { it.coordinates.map { it.toLatLng() } }
                is MultiPolygon -> geometry.polygons.flatMap { it.boundary.map { it.toLatLng() } }
                else -> error("No support for ${it.type}")
            }
        } catch (e: Exception) {
            Timber.w(e)
            null
        }
    }

/**
 * Copies latitude and longitude from the geok point into a Google Maps LatLng in the same order.
 */
private fun me.piruin.geok.LatLng.toLatLng(): com.google.android.gms.maps.model.LatLng =
    com.google.android.gms.maps.model.LatLng(this.latitude, this.longitude)

/** geometries is a GeoJSON FeatureCollection; opacity is 0 to 1; duration is in minutes. */
data class TodZoneResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("lName") val lName: String? = null,
    @SerializedName("bookingInfo") val bookingInfo: BookingInfo? = null,
    @SerializedName("zoneColor") val zoneColor: String? = null,
    @SerializedName("opacity") val opacity: Float? = null,
    @SerializedName("actions") val actions: List<ActionResponse>? = null,
    @SerializedName("operatorId") val operatorId: String? = null,
    @SerializedName("geometries") val geometries: String? = null
) {
    // Optional booking details; toZoneTod passes message and duration through unchanged, so either
    // may be null.
    data class BookingInfo(
        @SerializedName("message") val message: String? = null,
        @SerializedName("duration") val duration: Int? = null
    )
}
