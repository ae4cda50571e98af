/*
 * Wraps each kind of around-me place in a list row that keeps its id, operator, around-me
 * category, distance and whether its details were fetched. toProximityItem picks the row class
 * from the place's type and looks up its operator and category by operator id in the network's
 * lists; a clustered stop takes the operator id of its first line.
 */
package com.calberio.homearoundme.data.model.aroundme.list.proximity

import android.content.res.Resources
import com.calberio.homearoundme.data.model.aroundme.list.ListItem
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.network.AppNetwork.Layouts.Proximity.Category
import com.calberio.model.core.data.place.Place
import com.calberio.model.core.data.place.StopPointTimeSchedule
import com.calberio.model.core.data.transport.Modes
import com.google.android.gms.maps.model.LatLng

/** A place around the user: its operator, its around-me category, its distance in metres; fetchedMoreInfo once its details are in. */
abstract class ProximityItem(
    val id: String,
    val operator: AppNetwork.Operator?,
    val category: Category?,
    val distance: Int?,
    val fetchedMoreInfo: Boolean
) : ListItem

/**
 * Like the rows below it, takes its id from the wrapped place.
 */
class CarSharingStation(val station: Place.CarSharingStation, operator: AppNetwork.Operator?, category: Category?, distance: Int?, fetchedMoreInfo: Boolean) :
    ProximityItem(station.id, operator, category, distance, fetchedMoreInfo)

class ChargingStation(val station: Place.ChargingStation, operator: AppNetwork.Operator?, category: Category?, distance: Int?, fetchedMoreInfo: Boolean) :
    ProximityItem(station.id, operator, category, distance, fetchedMoreInfo)

class Park(val park: Place.Park, operator: AppNetwork.Operator?, category: Category?, distance: Int?, fetchedMoreInfo: Boolean) :
    ProximityItem(park.id, operator, category, distance, fetchedMoreInfo)

class KickScooterStation(val station: Place.KickScooterStation, operator: AppNetwork.Operator?, category: Category?, distance: Int?, fetchedMoreInfo: Boolean) :
    ProximityItem(station.id, operator, category, distance, fetchedMoreInfo)

/** The lines of a stop and their upcoming departures, keyed by line id; its operator is its first line's. */
class ClusteredLineStopPoint(
    id: String,
    val latLng: LatLng,
    val name: String,
    val mode: Modes,
    val data: List<LineStopPoint>,
    val upcomingDepartures: Map<String, List<StopPointTimeSchedule>>,
    operator: AppNetwork.Operator?,
    category: Category?,
    distance: Int?,
    fetchedMoreInfo: Boolean
) : ProximityItem(id, operator, category, distance, fetchedMoreInfo) {
    /**
     * Pairs one of the stop's lines, wrapped with no direction, with its stop point.
     */
    class LineStopPoint(val line: Transport.Line, val stopPoint: Place.StopPoint)
}

/** The operator and category come from the network: the proximity layout that lists the place's operator. */
fun Place.toProximityItem(
    resources: Resources,
    operators: List<AppNetwork.Operator>,
    proximities: List<AppNetwork.Layouts.Proximity>,
    distance: Int?,
    fetchedMoreInfo: Boolean
): ProximityItem {
    // The first operator with this id; null when none matches, which leaves the row with no
    // operator.
    fun operator(id: String?) = operators.firstOrNull { it.id == id }
    // The category of the first proximity layout listing the operator, so list order decides: an
    // operator listed in layouts A then B gets A's category.
    fun category(id: String?) = proximities.firstOrNull { id in it.operators }?.category
    // For a clustered stop, .let rather than ?.let builds the row even when there are no lines,
    // passing a null operator id to both lookups; a bare stop point throws
    // IllegalArgumentException.
    return when (this) {
        is Place.CarSharingStation -> CarSharingStation(this, operator(operatorId), category(operatorId), distance, fetchedMoreInfo)
        is Place.ChargingStation -> ChargingStation(this, operator(operatorId), category(operatorId), distance, fetchedMoreInfo)
        is Place.Park -> Park(this, operator(operatorId), category(operatorId), distance, fetchedMoreInfo)
        is Place.KickScooterStation -> KickScooterStation(this, operator(operatorId), category(operatorId), distance, fetchedMoreInfo)
        is Place.ClusteredLineStopPoint -> lines.firstOrNull()?.line?.operatorId.let { operatorId ->
            ClusteredLineStopPoint(
                id, latLng, name, showType, lines.map { ClusteredLineStopPoint.LineStopPoint(Transport.Line(it.line), it.stopPoint) },
                upcomingDepartures, operator(operatorId), category(operatorId), distance, fetchedMoreInfo
            )
        }
        is Place.StopPoint -> throw IllegalArgumentException("No around-me item for a bare stop point")
    }
}
