package com.calberio.model.core.data.place

import java.util.Date

/** One upcoming departure of a line at a stop point; departureWait is in minutes. */
data class StopPointTimeSchedule(
    val businessDate: Date,
    val vehicleJourneyId: String?,
    val vehicleJourneyName: String?,
    val destinationId: String,
    val destinationDisplay: String,
    val direction: String?,
    val stopAreaId: String?,
    val stopPointId: String?,
    val stopPointName: String?,
    val lat: Double?,
    val lon: Double?,
    val departureDateTime: Date,
    val departureWait: Int,
    val precision: String,
    val boarding: Boolean,
    val alighting: Boolean,
    val realTime: RealTimeStatus,
    val maj: String?,
    val majIso8601: Date,
    val departureDet: String?,
    val info: String?
)
