/*
 * Converts Gson-parsed trip payloads into the UserJourneyTod, UserJourneyRidesharing and
 * ActiveWeek models. Data flows from ActiveWeekResponse through each UserJourneysDaysResponse down
 * to each UserJourneyResponse, or from UserJourneysResponse straight to its journeys. The
 * single-item converters force required fields with !! and parse enums with valueOf, so a missing
 * field or unknown name throws. The list converters catch this per item, log it and drop only the
 * failing entry.
 */
package com.`is`.android.data.userjourney.model

import com.calberio.log.Timber
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.`is`.android.views.home.bottomsheet.adapter.ActiveWeek
import com.`is`.android.views.home.bottomsheet.adapter.UserJourneyRidesharing
import com.`is`.android.views.home.bottomsheet.adapter.UserJourneyTod

/**
 * The departure window comes from the first step and the arrival window from the last; with no
 * steps, all four are empty strings. The title prefers departure, then arrival. The vehicle is
 * kept only when it is a JSON primitive, so an object or array gives null. A null id, tripKind,
 * to, order or status, or a name outside the enums, throws.
 */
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
        vehicle = (vehicle as? com.google.gson.JsonPrimitive)?.asString,
        contactPhone = contactPhone,
        status = TripStatus.valueOf(statusstring!!)
    )
}

/**
 * Throws if id, tripKind, status, isReady, ridesharingtype or ridesharingad is null; requests may
 * stay null.
 */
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
    // A day is dropped only when its own conversion throws, which happens when its day is null.
    // Bad journeys inside a day are removed one by one.
    return userjourneysDays.mapNotNull {
        try {
            it.toActiveWeek()
        } catch (exception: Exception) {
            Timber.w(exception)
            null
        }
    }
}

/**
 * Example: a day with three journeys, one lacking status, becomes an ActiveWeek holding two
 * journeys. A null day throws to the caller instead.
 */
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

/** A trip of the user (ride sharing or transport on demand); vehicle, requests and ridesharingad are kept as sent. */
data class UserJourneyResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("departure") val departure: String? = null,
    @SerializedName("arrival") val arrival: String? = null,
    @SerializedName("steps") val steps: List<Step> = emptyList(),
    @SerializedName("from") val from: Address = Address(),
    @SerializedName("to") val to: Address? = null,
    @SerializedName("tripKind") val tripKind: String? = null,
    @SerializedName("order") val order: Int? = null,
    @SerializedName("vehicle") val vehicle: JsonElement? = null,
    @SerializedName("contactPhone") val contactPhone: String? = null,
    @SerializedName("status") val statusstring: String? = null,
    @SerializedName("isReady") val isReady: Boolean? = null,
    @SerializedName("requests") val requests: JsonElement? = null,
    @SerializedName("ridesharingtype") val ridesharingtype: String? = null,
    @SerializedName("ridesharingad") val ridesharingad: JsonElement? = null
) {
    /**
     * The times stay as parsed strings, and any of them may be null.
     */
    data class Step(
        @SerializedName("earliestDeparture") val earliestDeparture: String? = null,
        @SerializedName("latestDeparture") val latestDeparture: String? = null,
        @SerializedName("earliestArrival") val earliestArrival: String? = null,
        @SerializedName("latestArrival") val latestArrival: String? = null
    )

    data class Address(@SerializedName("address") val address: String? = null)
}

/**
 * valueOf needs exact, case-sensitive names, so "driver" or an unknown kind makes the conversion
 * throw IllegalArgumentException.
 */
enum class TripKind { DRIVER, PASSENGER, TOD }

enum class TripStatus { PENDING, CONFIRMED, ONGOING, DONE, CANCELED }
