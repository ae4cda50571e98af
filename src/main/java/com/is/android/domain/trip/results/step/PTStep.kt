package com.`is`.android.domain.trip.results.step

import com.calberio.model.core.data.transport.Modes
import com.calberio.webservice.core.data.ActionResponse
import com.`is`.android.domain.network.location.stop.Stop
import com.`is`.android.domain.network.location.line.Line

/**
 * A public-transport step: a [line] ridden from [from] to [to], its vehicle's [name]. [nextMode] is the mode of the step
 * that follows, none after the last; [isEditable] when the journey may be planned again without this line or its stops.
 */
class PTStep(
    val mode: Modes = Modes.BUS,
    val line: Line = Line(),
    val name: String? = null,
    val isEditable: Boolean = true,
    from: Stop? = null,
    to: Stop? = null,
    actions: List<ActionResponse>? = null,
    departureDateTime: String? = null,
    duration: Int = 0
) : Step(duration, departureDateTime, from, to, actions) {
    var nextMode: Modes? = null
    var isFirstStep = false
    var isLastStep = false

    val fromStop get() = from
}
