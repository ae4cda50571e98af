package com.`is`.android.data.ridesharing

import com.`is`.android.domain.ridesharing.requests.RideSharingAdRequest

/** The ride-sharing ads a user posted. */
data class RidesharingAds(val ridesharingads: List<RideSharingAdRequest> = emptyList())
