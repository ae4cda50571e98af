package com.`is`.android.data.userjourney.model

import com.calberio.log.Timber
import com.`is`.android.views.home.bottomsheet.adapter.ActiveWeek
import com.`is`.android.views.home.bottomsheet.adapter.UserJourneyRidesharing
import com.`is`.android.views.home.bottomsheet.adapter.UserJourneyTod

fun UserJourneyResponse.toUserJourneyTod(): UserJourneyTod {
    return UserJourneyTod(
        id = id!!,
        title = departure ?: arrival ?: "",
        departure = departure,
        arrival = arrival,
        earliestDeparture = steps.firstOrNull()?.earliestDeparture ?: "",
        latestDeparture = steps.firstOrNull()?.latestDeparture ?: "",
        earliestArrival = steps.lastOrNull()?.earliestArrival ?: "",
        latestArrival = steps.lastOrNull()?.latestArrival ?: "",
        fromAddress = from.address,
        toAddress = to?.address,
        tripKind = TripKind.valueOf(tripKind!!),
        from = from,
        to = to!!,
        steps = steps,
        order = order!!,
        vehicle = vehicle,
        contactPhone = contactPhone,
        status = TripStatus.valueOf(statusstring!!)
    )
}

fun UserJourneyResponse.toUserJourneyRidesharing(): UserJourneyRidesharing {
    return UserJourneyRidesharing(
        id = id!!,
        tripKind = TripKind.valueOf(tripKind!!),
        status = TripStatus.valueOf(statusstring!!),
        isReady = isReady!!,
        requests = requests,
        ridesharingtype = ridesharingtype!!,
        ridesharingad = ridesharingad!!
    )
}

// Journeys that fail to convert are logged and skipped.
fun UserJourneysResponse.toUserJourneys(): List<UserJourneyRidesharing> {
    return userjourneys.mapNotNull {
        try {
            it.toUserJourneyRidesharing()
        } catch (exception: Exception) {
            Timber.w(exception)
            null
        }
    }
}

fun ActiveWeekResponse.toActiveWeek(): List<ActiveWeek> {
    return userjourneysDays.mapNotNull {
        try {
            it.toActiveWeek()
        } catch (exception: Exception) {
            Timber.w(exception)
            null
        }
    }
}

fun UserJourneysDaysResponse.toActiveWeek(): ActiveWeek {
    return ActiveWeek(
        day = day!!,
        userJourneys = userjourneys.mapNotNull {
            try {
                it.toUserJourneyRidesharing()
            } catch (exception: Exception) {
                Timber.w(exception)
                null
            }
        }
    )
}
