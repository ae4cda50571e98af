/*
 * The fragment is both the adapter's host and its listener. onViewCreated appends a list to the
 * inflated root and feeds it the view model's steps. The listener methods turn row actions into a
 * geo intent for the map app, a navigation to the line's next departures, or an avoided line or
 * stop written to the journey repository.
 */
package com.`is`.android.views.roadmapv2.timeline

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calberio.model.core.data.journey.AvoidLine
import com.calberio.model.core.data.journey.AvoidStop
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.repository.journey.data.JourneyRepository
import com.`is`.android.databinding.RoadmapFragmentBinding
import com.`is`.android.domain.network.location.stop.Stop
import com.`is`.android.domain.trip.results.step.BikeSharingStationStep
import com.`is`.android.domain.trip.results.step.PTStep
import com.`is`.android.domain.trip.results.step.Step
import com.`is`.android.views.schedules.nextdeparturesv2.NextDeparturesFragment
import com.ncapdevi.fragnav.NavigationFragment
import com.ncapdevi.fragnav.ToolbarOptions
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * A saved road map: its steps on the timeline. A step's line schedule opens its next departures; avoided lines and
 * stops are kept for the journeys planned next; the map of a step is the device's map app on its place.
 */
class RoadmapTimelineFragment : NavigationFragment(), RoadmapV2TimelineListener {
    /**
     * requireArguments throws when the fragment was not made through newInstance; the id is read
     * only when the view model is first reached.
     */
    private val viewModel: RoadmapTimelineViewModel by viewModel { parametersOf(requireArguments().getString(ARG_JOURNEY_ID)) }
    private val journeyRepository: JourneyRepository by inject()
    private val appNetworkManager: AppNetworkManager by inject()

    /**
     * The title is null when the saved journey was not found.
     */
    override fun hasToolbar() = ToolbarOptions(title = viewModel.journey?.name)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RoadmapFragmentBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val timeline = RoadmapTimelineAdapter(this, this, appNetworkManager)
        (view as ViewGroup).addView(RecyclerView(view.context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = timeline
        })
        // Each emission replaces the adapter's list; the view model sets the same list again once
        // schedules arrive, which redraws the rows.
        viewModel.steps.observe(viewLifecycleOwner) { timeline.steps = it }
    }

    override fun seeStepOnMap(step: Step) {
        // A bike-sharing step uses its station's position, wrapped as a Stop; any other step uses
        // its departure point; with neither, nothing opens.
        val place = (step as? BikeSharingStationStep)?.bikeSharingStation?.run { Stop(id, name, lat, lon) } ?: step.from ?: return
        // For a place at 48.5, 2.3 named "Main St" the URI is geo:48.5,2.3?q=48.5,2.3(Main%20St),
        // which centres the map and puts a labelled marker there.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:${place.lat},${place.lon}?q=${place.lat},${place.lon}(${Uri.encode(place.name)})")))
    }

    override fun seeLineSchedule(step: PTStep) {
        // A step without a departure stop opens nothing.
        step.from?.let { findNavController().navigate(NextDeparturesFragment.newInstance(step.line, it.id)) }
    }

    /**
     * The line is stored in the repository by its id and short name.
     */
    override fun avoidLine(step: PTStep) = journeyRepository.avoidLine(AvoidLine(step.line.id, step.line.sname, null))

    override fun avoidStop(stop: Stop?) {
        // A null stop is ignored.
        stop?.let { journeyRepository.avoidStop(AvoidStop(it.id, it.name)) }
    }

    companion object {
        private const val ARG_JOURNEY_ID = "journeyId"

        /**
         * The only way to build the fragment with the journey id its view model needs.
         */
        fun newInstance(journeyId: String) = RoadmapTimelineFragment().apply { arguments = bundleOf(ARG_JOURNEY_ID to journeyId) }
    }
}
