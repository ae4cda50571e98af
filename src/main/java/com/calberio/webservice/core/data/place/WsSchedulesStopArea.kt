/*
 * Maps a schedule time response to the StopPointTimeSchedule model, parsing its date strings and
 * boarding flags.
 */
package com.calberio.webservice.core.data.place

import com.calberio.model.core.data.place.RealTimeStatus
import com.calberio.model.core.data.place.StopPointTimeSchedule
import com.`is`.android.sharedextensions.toDate

/**
 * businessDate is parsed with the yyyyMMdd pattern and the other dates with toDate's default.
 * Boarding and alighting are true only for "yes" in any letter case. The !! fields throw when
 * absent, and direction comes from the caller, null by default.
 */
fun WsSchedulesTimeResponse.toModel(direction: String? = null): StopPointTimeSchedule {
    return StopPointTimeSchedule(
        businessDate!!.toDate("yyyyMMdd"),
        vehicleJourneyId,
        vehicleJourneyName,
        destinationId!!,
        destinationDisplay!!,
        direction,
        stopAreaId,
        stopPointId,
        stopPointName,
        stopPointLat,
        stopPointlon,
        departureDateTime!!.toDate(),
        departureWait!!,
        precision!!,
        boarding?.toLowerCase() == "yes",
        alighting?.toLowerCase() == "yes",
        RealTimeStatus.from(realTime!!),
        maj,
        majIso8601!!.toDate(),
        departureDet,
        info
    )
}
