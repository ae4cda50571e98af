package com.`is`.android.views.roadmapv2.timeline.view.steps.basic

import android.view.View
import android.widget.TextView
import com.`is`.android.R
import com.`is`.android.domain.trip.results.step.Step
import com.`is`.android.views.roadmapv2.timeline.RoadmapV2TimelineListener
import com.`is`.android.views.roadmapv2.timeline.TimelineStates
import com.`is`.android.views.roadmapv2.timeline.view.steps.base.TimelineBaseStepDecoratableViewHolder
import com.`is`.android.views.roadmapv2.timeline.view.steps.base.TimelineViewHolderHelper

/** A step of the timeline: where and when it leaves, and its button that shows it on the map. */
open class TimelineBasicStepViewHolder(itemView: View) : TimelineBaseStepDecoratableViewHolder(itemView) {
    protected val stepTitle: TextView = itemView.findViewById(R.id.step_title)
    protected val stepOverflow: View = itemView.findViewById(R.id.step_overflow)

    /** Whether journeys are planned by a trip planner that takes no avoided lines or stops. */
    protected val isTripPlannerViaNavigo get() = itemView.resources.getBoolean(R.bool.trip_planner_via_navigo)

    override fun getDeparturePointYAnchorView(): View = stepTitle

    fun bindItem(step: Step, timelineStates: TimelineStates, timelineListener: RoadmapV2TimelineListener?) {
        stepTitle.text = TimelineViewHolderHelper.getDepartureInfos(step)
        stepOverflow.setOnClickListener { timelineListener?.seeStepOnMap(step) }
    }
}
