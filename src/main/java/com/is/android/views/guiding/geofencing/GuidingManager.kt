package com.`is`.android.views.guiding.geofencing

import androidx.lifecycle.MutableLiveData
import com.`is`.android.domain.trip.results.step.Step

/** The road map being followed and the index of its current step; no step while nothing is followed. */
class GuidingManager {
    val currentStepIndex = MutableLiveData<Int>()
    var journey = GuidedJourney()

    data class GuidedJourney(val steps: List<Step>? = null)
}
