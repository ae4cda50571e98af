/*
 * getItemViewType picks a view type from the step's class, and onCreateViewHolder builds the
 * matching holder. onBindViewHolder casts the holder by testing the step's class again. Both when
 * blocks must therefore test the same classes in the same order, or a cast fails. All holders
 * share one TimelineStates.
 */
package com.`is`.android.views.roadmapv2.timeline

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.calberio.model.core.data.network.AppNetworkManager
import com.`is`.android.R
import com.`is`.android.domain.trip.results.step.BikeSharingStationStep
import com.`is`.android.domain.trip.results.step.PTStep
import com.`is`.android.domain.trip.results.step.Step
import com.`is`.android.views.roadmapv2.timeline.view.steps.basic.TimelineBasicStepViewHolder
import com.`is`.android.views.roadmapv2.timeline.view.steps.bikesharingstation.TimelineBikeSharingStationStepViewHolder
import com.`is`.android.views.roadmapv2.timeline.view.steps.publictransport.TimelinePublicTransportStepViewHolder
import com.ncapdevi.fragnav.NavigationFragment

/** The road map's steps on a timeline: public transport, bike-sharing stations, and the others (walks) on the basic row. */
class RoadmapTimelineAdapter(
    private val fragment: NavigationFragment,
    private val listener: RoadmapV2TimelineListener,
    private val appNetworkManager: AppNetworkManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * One instance for every row; the basic and public-transport holders receive it on each bind.
     */
    private val timelineStates = TimelineStates()

    var steps: List<Step> = emptyList()
        set(value) {
            field = value
            // Every set redraws all rows, with no diff, including when the same list is set again.
            notifyDataSetChanged()
        }

    override fun getItemCount() = steps.size

    /**
     * PTStep is tested first, so a step that is both kinds is treated as public transport.
     */
    override fun getItemViewType(position: Int) = when (steps[position]) {
        is PTStep -> PUBLIC_TRANSPORT
        is BikeSharingStationStep -> BIKE_SHARING_STATION
        else -> BASIC
    }

    /**
     * The holder types here must match the casts in onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        PUBLIC_TRANSPORT -> TimelinePublicTransportStepViewHolder(parent)
        // The bike-sharing holder is the only one given the network manager when it is created.
        BIKE_SHARING_STATION -> TimelineBikeSharingStationStepViewHolder(parent, appNetworkManager)
        else -> TimelineBasicStepViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.roadmap_v2_timeline_item_basic_step_view, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast for each branch relies on getItemViewType having chosen the holder for this
        // same position.
        when (val step = steps[position]) {
            is PTStep -> (holder as TimelinePublicTransportStepViewHolder)
                .bind(fragment.activity as? AppCompatActivity, fragment, step, timelineStates, listener, appNetworkManager)
            is BikeSharingStationStep -> (holder as TimelineBikeSharingStationStepViewHolder).bindItem(step, fragment, listener)
            else -> (holder as TimelineBasicStepViewHolder).bindItem(step, timelineStates, listener)
        }
    }

    private companion object {
        const val BASIC = 0
        const val PUBLIC_TRANSPORT = 1
        const val BIKE_SHARING_STATION = 2
    }
}
