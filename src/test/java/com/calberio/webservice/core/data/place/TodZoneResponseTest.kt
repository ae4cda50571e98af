/*
 * Checks that toZoneTod turns the hex colour and opacity into one ARGB string, and each GeoJSON
 * feature into a list of LatLng points.
 */
package com.calberio.webservice.core.data.place

import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Test

class TodZoneResponseTest {
    @Test
    fun zoneColorGetsAPaddedAlphaAndEachFeatureItsPoints() {
        val geometries = """{"type":"FeatureCollection","features":[
            {"type":"Feature","geometry":{"type":"Polygon","coordinates":[[[4.0,45.0],[4.1,45.0],[4.0,45.1],[4.0,45.0]]]}},
            {"type":"Feature","geometry":{"type":"MultiLineString","coordinates":[[[4.2,45.2],[4.3,45.3]],[[4.4,45.4],[4.5,45.5]]]}}]}"""
        val zone = TodZoneResponse("Z1", "Zone", zoneColor = "#FF0000", opacity = 0.02f, operatorId = "OP1", geometries = geometries).toZoneTod()
        // Opacity 0.02 times 255 gives 5.1, truncated to 5 and written as the two hex digits "05"
        // in front of the RGB.
        assertEquals("#05FF0000", zone.colorWithAlpha)
        // The polygon's ring has 4 points; the MultiLineString's two lines of 2 points each give 4
        // points in one list.
        assertEquals(listOf(4, 4), zone.shapes.map { it.size })
        // GeoJSON puts longitude first and LatLng takes latitude first, so [4.5,45.5] becomes
        // LatLng(45.5, 4.5).
        assertEquals(LatLng(45.5, 4.5), zone.shapes[1].last())
    }
}
