/*
 * Describes the network JSON in response classes, and toAppNetwork turns them into the app's
 * AppNetwork model. Missing lists become empty, and contacts, home panel items or proximity
 * categories whose names match no enum constant exactly, case included, are dropped instead of
 * failing the conversion.
 */
package com.calberio.repository.core.data.network

import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.network.AppNetwork.Layouts.HomePanelItems
import com.calberio.model.core.data.network.AppNetwork.Layouts.Proximity.Category
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

/** A network as the servers describe it (GetNetwork). */
data class AppNetworkResponse(
    val id: Int,
    val name: String,
    val position: LatLngResponse? = null,
    val bounds: BoundsResponse,
    val operators: List<OperatorResponse>? = null,
    val contacts: List<ContactResponse>? = null,
    val options: List<OptionResponse>? = null,
    val layouts: LayoutsResponse? = null
) {
    data class LatLngResponse(val lat: Double, val lon: Double) {
        fun toLatLng() = LatLng(lat, lon)
    }
    /**
     * Required, so toAppNetwork always builds LatLngBounds from it; LatLngBounds throws when the
     * south-west latitude is above the north-east one.
     */
    data class BoundsResponse(val southWest: LatLngResponse, val northEast: LatLngResponse)
    data class OperatorResponse(val id: String, val name: String, val logoUrl: String?, val primaryColor: Int?)
    data class ContactResponse(val id: String, val title: String, val value: String, val type: String, val order: Int, val lang: String?)
    /**
     * Any? lets value hold whatever the parser produced; toAppNetwork keeps only numbers and
     * strings.
     */
    data class OptionResponse(val id: String, val value: Any?)
    data class LayoutsResponse(val homePanel: List<String>?, val proximities: List<ProximityResponse>?, val networkMapsTabNames: List<String>?)
    data class ProximityResponse(val category: String, val operators: List<String>?)
}

fun AppNetworkResponse.toAppNetwork() = AppNetwork(
    id = id,
    name = name,
    position = position?.toLatLng(),
    bounds = LatLngBounds(bounds.southWest.toLatLng(), bounds.northEast.toLatLng()),
    operators = operators.orEmpty().map { AppNetwork.Operator(it.id, it.name, it.logoUrl, it.primaryColor) },
    contacts = contacts.orEmpty().mapNotNull { contact ->
        AppNetwork.ContactType.values().find { it.name == contact.type }?.let {
            // A null lang becomes an empty string.
            AppNetwork.Contact(contact.id, contact.title, contact.value, it, contact.order, contact.lang ?: "")
        }
    },
    options = options.orEmpty().mapNotNull {
        // A number becomes an IntOption through toInt, so 2.7 gives 2; a string becomes a
        // StringOption; null or any other value drops the option.
        when (val value = it.value) {
            is Number -> AppNetwork.Option.IntOption(it.id, value.toInt())
            is String -> AppNetwork.Option.StringOption(it.id, value)
            else -> null
        }
    },
    layouts = AppNetwork.Layouts(
        homePanel = layouts?.homePanel.orEmpty().mapNotNull { name -> HomePanelItems.values().find { it.name == name } },
        proximities = layouts?.proximities.orEmpty().mapNotNull { proximity ->
            Category.values().find { it.name == proximity.category }?.let { AppNetwork.Layouts.Proximity(it, proximity.operators.orEmpty()) }
        },
        networkMapsTabNames = layouts?.networkMapsTabNames
    )
)
