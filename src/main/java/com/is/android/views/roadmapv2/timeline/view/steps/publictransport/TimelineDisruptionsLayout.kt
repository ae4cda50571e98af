/*
 * Shows a fixed traffic-alert label or hides it, based only on the step's own line data.
 */
package com.`is`.android.views.roadmapv2.timeline.view.steps.publictransport

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import com.`is`.android.R
import com.`is`.android.domain.trip.results.step.PTStep
import com.`is`.android.domain.trip.results.step.Step
import com.`is`.android.views.roadmapv2.timeline.TimelineStates

/** The traffic alert of a step: shown while the step's line has current disruptions. */
class TimelineDisruptionsLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    fun populateView(step: Step, timelineStates: TimelineStates, position: Int) {
        // Hidden for steps that are not public transport, and for lines with no current
        // disruptions.
        isVisible = (step as? PTStep)?.line?.disruptions?.currents.orEmpty().isNotEmpty()
        // The same generic text for every step, set even while hidden.
        setText(R.string.line_disruption)
    }
}
