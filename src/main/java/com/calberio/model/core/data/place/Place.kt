/*
 * Models each kind of place detail as a subclass of one sealed type, so a when expression over
 * Place must cover car sharing, park, charging, kick scooter, stop point and clustered stop. Each
 * carries an id, a name and the actions offered there, and every kind but StopPoint carries a
 * position. Car sharing stations nest their vehicles and scooter stations their docks, each with
 * its own actions.
 */
package com.calberio.model.core.data.place

import com.calberio.model.core.data.action.Action
import com.calberio.model.core.data.transport.Line
import com.calberio.model.core.data.transport.Modes
import com.google.android.gms.maps.model.LatLng

/** A place whose details the app shows; counts are -1 when the server gives none. */
sealed class Place {
    data class CarSharingStation(
        val id: String,
        val location: LatLng,
        val name: String,
        val operatorId: String?,
        val address: String?,
        val vehicleCount: Int,
        val availableActions: List<Action>,
        val vehicles: List<Vehicle>?
    ) : Place() {
        data class Vehicle(
            val vehicleId: String,
            val name: String,
            val category: String,
            val brand: String?,
            val model: String?,
            val seats: Int,
            val distance: Int?,
            val info: String?,
            val availableActions: List<Action>
        )
    }

    data class Park(val id: String, val location: LatLng, val name: String, val operatorId: String?, val availableActions: List<Action>) : Place()

    data class ChargingStation(val id: String, val location: LatLng, val name: String, val operatorId: String?, val availableActions: List<Action>) : Place()

    data class KickScooterStation(
        val id: String,
        val location: LatLng,
        val name: String,
        val operatorId: String?,
        val availableVehicles: Int,
        val availableDocks: Int,
        val capacity: Int,
        val availableActions: List<Action>,
        val docks: List<Dock>
    ) : Place() {
        data class Dock(
            val dockId: String,
            val dockName: String,
            val vehicleId: String?,
            val vehicleName: String?,
            val charging: Boolean?,
            val battery: Int?,
            val secured: Boolean?,
            val status: Status,
            val availableActions: List<Action>
        ) {
            enum class Status { AVAILABLE, EMPTY, UNAVAILABLE }
        }
    }

    /**
     * StopPoint is itself a Place and is also nested inside ClusteredLineStopPoint and each
     * LineStopPoint.
     */
    data class StopPoint(val id: String, val name: String?, val typeActions: List<Action>) : Place()

    /** Upcoming departures are keyed by line id. */
    data class ClusteredLineStopPoint(
        val id: String,
        val latLng: LatLng,
        val name: String,
        val showType: Modes,
        val lines: List<LineStopPoint>,
        val stopPoint: StopPoint,
        val typeActions: List<Action>,
        val upcomingDepartures: Map<String, List<StopPointTimeSchedule>> = emptyMap()
    ) : Place() {
        /**
         * Pairs each line of the cluster with one stop point, so different lines can point to
         * different stop points.
         */
        data class LineStopPoint(val line: Line, val stopPoint: StopPoint)
    }
}
