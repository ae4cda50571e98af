/*
 * Maps a scooter station response to a Point; a null id, lat or lon throws, and operatorId is
 * passed as is.
 */
package com.calberio.webservice.core.data.point

import com.google.android.gms.maps.model.LatLng
import com.calberio.model.core.data.point.Point

fun KickScooterStationPointResponse.toKickScooterStationPoint() =
    Point.KickScooterStation(
        id = id!!,
        latLng = LatLng(lat!!, lon!!),
        networkId = operatorId
    )
