package com.`is`.android.data.ridesharing

import com.`is`.android.domain.ridesharing.requests.RideSharingAdRequest

/** A ride-sharing ad as the home's cards show it. */
typealias RidesharingAd = RideSharingAdRequest

/** When the ad's ride starts (its departure text, ISO 8601); empty for an ad by schedules. */
val RidesharingAd.startTime: String get() = departure.orEmpty()
