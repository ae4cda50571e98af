/*
 * Describes one network with its area, operators, contacts, options and layouts, where all the
 * lists default to empty. Feature switches are read from the option list by id: a switch is on
 * only when an IntOption with that id holds 1.
 */
package com.calberio.model.core.data.network

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

/** The transport network the app runs on: its area, operators, contacts, options and screen layouts. */
data class AppNetwork(
    val id: Int,
    val name: String,
    val position: LatLng?,
    val bounds: LatLngBounds,
    val operators: List<Operator> = emptyList(),
    val contacts: List<Contact> = emptyList(),
    val options: List<Option> = emptyList(),
    val layouts: Layouts = Layouts()
) {
    fun enableCommunities() = flag("ENABLE_COMMUNITIES")
    fun isRideSharingFree() = flag("RIDESHARING_FREE")
    fun enableWallet() = flag("ENABLE_WALLET")
    /**
     * A StringOption with the id, or an IntOption holding 0 or 2, does not count. So ENABLE_WALLET
     * as IntOption 1 gives true, but as StringOption "1" it gives false.
     */
    private fun flag(id: String) = options.any { it.id == id && (it as? Option.IntOption)?.value == 1 }

    data class Operator(val id: String, val name: String, val logoUrl: String?, val primaryColor: Int?)

    enum class ContactType { EMAIL, PHONE, WEB }

    data class Contact(
        val id: String,
        val title: String,
        val value: String,
        val type: ContactType,
        val order: Int,
        val lang: String
    )

    sealed class Option {
        abstract val id: String

        data class StringOption(override val id: String, val value: String) : Option()
        data class IntOption(override val id: String, val value: Int) : Option()
    }

    /**
     * networkMapsTabNames stays null when absent, unlike the other two lists, which default to
     * empty.
     */
    data class Layouts(
        val homePanel: List<HomePanelItems> = emptyList(),
        val proximities: List<Proximity> = emptyList(),
        val networkMapsTabNames: List<String>? = null
    ) {
        enum class HomePanelItems {
            BANNERS, ONGOING_TRIPS, INCOMING_TRIPS, FAVOURITE_PLACES, SAVED_ROADMAPS, GENERAL_DISRUPTIONS, FAVOURITE_LINE_DISRUPTIONS,
            FAVOURITE_SCHEDULE_DISRUPTIONS, FAVOURITE_SCHEDULES, FAVOURITE_NEAR_SCHEDULES, NEAR_STOPAREAS, TOD_TRIPS,
            PROPOSED_RIDESHARING_TRIPS, ACTIVE_RIDESHARING_TRIPS, NETWORK_MAPS
        }

        data class Proximity(val category: Category, val operators: List<String> = emptyList()) {
            enum class Category { NONE, INFO, TRAFFIC, WORK }
        }
    }
}
