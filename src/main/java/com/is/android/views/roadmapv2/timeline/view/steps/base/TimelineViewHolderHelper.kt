package com.`is`.android.views.roadmapv2.timeline.view.steps.base

import com.`is`.android.domain.trip.results.step.PTStep
import com.`is`.android.domain.trip.results.step.Step
import com.`is`.android.tools.date.DateTools

object TimelineViewHolderHelper {
    /** Where and when a step leaves: "HH:mm place", the place alone without a time. */
    fun getDepartureInfos(step: Step): CharSequence =
        listOfNotNull(DateTools.parseISO8601Date(step.departureDateTime)?.let(DateTools::getHours), step.from?.name).joinToString(" ")

    /** Where a public-transport step ends. */
    fun formatEndTitle(step: PTStep): CharSequence = step.to?.name.orEmpty()
}
