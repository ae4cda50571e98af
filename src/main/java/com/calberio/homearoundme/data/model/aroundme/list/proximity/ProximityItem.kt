package com.calberio.homearoundme.data.model.aroundme.list.proximity

import android.content.res.Resources
import com.calberio.homearoundme.data.model.aroundme.list.ListItem
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.network.AppNetwork.Layouts.Proximity.Category
import com.calberio.model.core.data.place.Place

/** A place around the user: its operator, its around-me category, its distance in metres; fetchedMoreInfo once its details are in. */
abstract class ProximityItem(
    val id: String,
    val operator: AppNetwork.Operator?,
    val category: Category?,
    val distance: Int?,
    val fetchedMoreInfo: Boolean
) : ListItem

class CarSharingStation(val station: Place.CarSharingStation, operator: AppNetwork.Operator?, category: Category?, distance: Int?, fetchedMoreInfo: Boolean) :
    ProximityItem(station.id, operator, category, distance, fetchedMoreInfo)

class ChargingStation(val station: Place.ChargingStation, operator: AppNetwork.Operator?, category: Category?, distance: Int?, fetchedMoreInfo: Boolean) :
    ProximityItem(station.id, operator, category, distance, fetchedMoreInfo)

/** The operator and category come from the network: the proximity layout that lists the place's operator. */
fun Place.toProximityItem(
    resources: Resources,
    operators: List<AppNetwork.Operator>,
    proximities: List<AppNetwork.Layouts.Proximity>,
    distance: Int?,
    fetchedMoreInfo: Boolean
): ProximityItem {
    fun operator(id: String?) = operators.firstOrNull { it.id == id }
    fun category(id: String?) = proximities.firstOrNull { id in it.operators }?.category
    return when (this) {
        is Place.CarSharingStation -> CarSharingStation(this, operator(operatorId), category(operatorId), distance, fetchedMoreInfo)
        is Place.ChargingStation -> ChargingStation(this, operator(operatorId), category(operatorId), distance, fetchedMoreInfo)
        else -> throw IllegalArgumentException("No around-me item for ${javaClass.simpleName}")
    }
}
