package com.`is`.android.domain.trip.results.step

/** A step of a road map; [duration] in seconds. */
open class Step(val duration: Int = 0)
