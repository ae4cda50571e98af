package com.`is`.android.domain.ridesharing.ad

class RideSharingAd {
    /** How much of an ad a screen shows. */
    enum class Context { FULL_DETAILS }
}
