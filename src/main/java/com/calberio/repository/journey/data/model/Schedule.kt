package com.calberio.repository.journey.data.model

import com.calberio.model.core.data.place.RealTimeStatus

/** A next departure of a line from a stop: the vehicle's name (mission code) and platform when known; [departureWait] in minutes. */
data class Schedule(val vehicleName: String?, val platformLane: String?, val info: String?, val departureWait: Int?, val realTime: String?)

/** THEORETIC when the server names no known status. */
fun Schedule.realTimeStatus() = RealTimeStatus.tryFrom(realTime) ?: RealTimeStatus.THEORETIC
