package com.calberio.repository.journey.data.model

import com.calberio.webservice.core.data.place.WsSchedulesStopArea
import com.google.gson.annotations.SerializedName

/** The departures found for a journey-schedules request, by stop area, line and direction. */
data class JourneySchedulesResponse(@SerializedName("stopAreas") val stopAreas: List<WsSchedulesStopArea>? = null)
