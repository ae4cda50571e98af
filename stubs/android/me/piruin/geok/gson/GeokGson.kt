/*
 * Turns each GeoJSON geometry object into the geok class named by its type field, reading each
 * position as latitude then longitude; a polygon's first ring is passed apart from its remaining
 * rings.
 */
package me.piruin.geok.gson

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializer
import com.google.gson.JsonParseException
import me.piruin.geok.LatLng
import me.piruin.geok.geometry.Geometry
import me.piruin.geok.geometry.LineString
import me.piruin.geok.geometry.MultiLineString
import me.piruin.geok.geometry.MultiPoint
import me.piruin.geok.geometry.MultiPolygon
import me.piruin.geok.geometry.Point
import me.piruin.geok.geometry.Polygon

/** Stand-in for geok's Gson module (not served): reads GeoJSON geometries, whose positions are [lon, lat]. */
fun GsonBuilder.registerGeokTypeAdapter(): GsonBuilder = registerTypeHierarchyAdapter(
    Geometry::class.java,
    JsonDeserializer { json, _, _ ->
        val geometry = json.asJsonObject
        val coordinates = geometry.getAsJsonArray("coordinates")
        when (val type = geometry.get("type").asString) {
            "Point" -> Point(coordinates.toLatLng())
            "LineString" -> LineString(coordinates.toLatLngs())
            "Polygon" -> coordinates.toPolygon()
            "MultiPoint" -> MultiPoint(coordinates.map { Point(it.asJsonArray.toLatLng()) })
            "MultiLineString" -> MultiLineString(coordinates.map { LineString(it.asJsonArray.toLatLngs()) })
            "MultiPolygon" -> MultiPolygon(coordinates.map { it.asJsonArray.toPolygon() })
            else -> throw JsonParseException("No support for $type")
        }
    }
)

private fun JsonArray.toLatLng() = LatLng(get(1).asDouble, get(0).asDouble, null)

private fun JsonArray.toLatLngs() = map { it.asJsonArray.toLatLng() }

private fun JsonArray.toPolygon() = map { it.asJsonArray.toLatLngs() }.let { Polygon(it.first(), it.drop(1)) }
