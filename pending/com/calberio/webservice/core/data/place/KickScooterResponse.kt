package com.calberio.webservice.core.data.place

import com.google.android.gms.maps.model.LatLng
import com.calberio.log.Timber
import com.calberio.model.core.data.place.Place
import com.calberio.model.core.data.place.Poi
import com.calberio.webservice.core.data.toPlaceTypeAction
import com.`is`.android.sharedextensions.setNullIfBlank

/**
 * Null id, lat, lon or name throws out of this function. Missing vehicles, availableDocks or
 * capacity become -1, distinct from a real count of 0.
 */
fun KickScooterStationResponse.toKickScooterStation(): Place.KickScooterStation =
    Place.KickScooterStation(
        id = id!!,
        location = LatLng(lat!!, lon!!),
        name = name!!,
        operatorId = operatorId,
        availableVehicles = vehicles ?: -1,
        availableDocks = availableDocks ?: -1,
        capacity = capacity ?: -1,
        availableActions = actions.toPlaceTypeAction(
            id = id,
            operatorId = operatorId,
            poi = Poi(name, location = LatLng(lat!!, lon!!))
        ),
        docks = docks.mapNotNull {
            // A dock with null dockId, dockName or status, or a status string that valueOf does
            // not match exactly (IllegalArgumentException), is logged and skipped; other docks are
            // kept.
            try {
                Place.KickScooterStation.Dock(
                    dockId = it.dockId!!,
                    dockName = it.dockName!!,
                    vehicleId = it.vehicleId.setNullIfBlank(),
                    vehicleName = it.vehicleName.setNullIfBlank(),
                    charging = it.charging,
                    battery = it.battery?.percentage,
                    secured = it.secured,
                    status = Place.KickScooterStation.Dock.Status.valueOf(it.status!!),
                    availableActions = it.actions.toPlaceTypeAction(
                        id = id,
                        operatorId = operatorId,
                        vehicleId = it.dockId,
                        poi = Poi(name, location = LatLng(lat!!, lon!!))
                    )
                )
            } catch (t: Exception) {
                Timber.w(t)
                null
            }
        }
    )
