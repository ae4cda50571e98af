package com.`is`.android.views.schedules.nextdeparturesv2.model

import com.`is`.android.domain.network.location.line.Line
import com.`is`.android.views.schedules.nextdeparturesv2.model.base.NextDepartureAdapterInterface
import com.calberio.webservice.core.data.place.WsSchedulesTimeResponse

/** A train's departure, with its number and boarding point. */
class NextDepartureTimeboardsAdapterItem(val schedulesDirect: SchedulesDirect) : NextDepartureAdapterInterface

/** One departure of [line]. */
class SchedulesDirect(val line: Line, val time: NextDepartureTime)

/** One departure as the rows show it; [departurewait] is in minutes, [realtime] a RealTimeStatus name. */
class NextDepartureTime(
    val vehiclejourneyname: String?,
    val destinationdisplay: String?,
    val realtime: String?,
    val info: String?,
    val departurewait: Long?,
    val boardingPoint: String? = null
)

/** This departure; a destination it lacks is [directionDisplay]. */
fun WsSchedulesTimeResponse.toNextDepartureTime(directionDisplay: String? = null) = NextDepartureTime(
    vehicleJourneyName, destinationDisplay?.takeIf { it.isNotBlank() } ?: directionDisplay, realTime, info, departureWait?.toLong()
)
