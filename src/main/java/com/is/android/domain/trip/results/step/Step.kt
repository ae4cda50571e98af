package com.`is`.android.domain.trip.results.step

import com.calberio.webservice.core.data.ActionResponse
import com.`is`.android.domain.network.location.stop.Stop

/** A step of a road map; [duration] in seconds, [departureDateTime] ISO 8601, [actions] the server's actions for it. */
open class Step(
    val duration: Int = 0,
    val departureDateTime: String? = null,
    val from: Stop? = null,
    val to: Stop? = null,
    val actions: List<ActionResponse>? = null
)
