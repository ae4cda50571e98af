package com.`is`.android.domain.trip.results.step

import com.calberio.webservice.core.data.ActionResponse
import com.`is`.android.domain.network.location.stop.Stop

/** A bike-sharing station where a bike is taken ([getOn]) or left; [totalcost] in cents. */
class BikeSharingStationStep(
    val bikeSharingStation: BikeSharingStation = BikeSharingStation(),
    val getOn: Boolean = true,
    val totalcost: Int? = null,
    from: Stop? = null,
    actions: List<ActionResponse>? = null,
    departureDateTime: String? = null,
    duration: Int = 0
) : Step(duration, departureDateTime, from, null, actions) {
    /** A station; counts are -1 when unknown, [chance] the predicted chances (0 to 1) of finding a bike or a stand. */
    data class BikeSharingStation(
        val id: String = "",
        val name: String = "",
        val operatorid: String? = null,
        val status: String? = null,
        val bikes: Int = -1,
        val stands: Int = -1,
        val mechanicalBikes: Int? = null,
        val electricalBikes: Int? = null,
        val chance: Chance? = null,
        val lat: Double = 0.0,
        val lon: Double = 0.0
    )

    data class Chance(val bikes: Double? = null, val stands: Double? = null)
}
