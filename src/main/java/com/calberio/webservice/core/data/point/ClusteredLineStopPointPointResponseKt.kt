/*
 * Maps a clustered stop response to a Point, throwing NullPointerException if lat, lon or mode is
 * null or Modes.fromEnumNullable returns null.
 */
package com.calberio.webservice.core.data.point

import com.google.android.gms.maps.model.LatLng
import com.calberio.model.core.data.point.Point
import com.calberio.model.core.data.transport.Modes

fun ClusteredLineStopPointPointResponse.toClusteredLineStopPointPoint() =
    Point.ClusteredLineStopPoint(
        id = "GENERATED_CLUSTERED_ID_${lat}${lon}${mode}",
        latLng = LatLng(lat!!, lon!!),
        mode = Modes.fromEnumNullable(mode!!)!!
    )
