package com.`is`.android.views.roadmapv2.timeline

import com.`is`.android.domain.network.location.stop.Stop
import com.`is`.android.domain.trip.results.step.PTStep
import com.`is`.android.domain.trip.results.step.Step

/** What the timeline's rows ask of the road map. */
interface RoadmapV2TimelineListener {
    fun seeStepOnMap(step: Step)

    fun seeLineSchedule(step: PTStep)

    fun avoidLine(step: PTStep)

    fun avoidStop(stop: Stop?)
}
