package com.calberio.homearoundme.data.model.aroundme.list.proximity

import com.calberio.model.core.data.place.Place
import com.calberio.model.core.data.place.StopPointTimeSchedule

/** A transport shown in an around-me detail. */
sealed class Transport {
    /** A line, in one direction when [directionDisplay] is given. */
    data class Line(val line: com.calberio.model.core.data.transport.Line, val directionDisplay: String? = null) : Transport() {
        val number get() = line.sName
        val color get() = line.color
        val textColor get() = line.textColor
        val imageName get() = line.imageName
        val imageTimestamp get() = line.imageTimestamp
    }
}

/** The known upcoming departures of a line at a stop point, in one direction when [lineDirectionDisplay] is given. */
data class LineDepartureGroup(
    val lineId: String,
    val lineDirectionDisplay: String?,
    val departures: List<StopPointTimeSchedule>,
    val stopPoint: Place.StopPoint
)
