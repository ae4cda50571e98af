/*
 * Shows the upcoming departures of one line at one stop area, in a layout built in code: a
 * FrameLayout with an empty note and a RecyclerView on top. The line and the stop area id come
 * from the arguments set by newInstance. Each time the view is created, a coroutine fetches the
 * departures, toItems turns each response into rows, and the adapter's list is replaced.
 */
package com.`is`.android.views.schedules.nextdeparturesv2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calberio.model.core.data.transport.Modes
import com.calberio.repository.place.data.PlaceRemoteDataSource
import com.calberio.sdk.result.Result
import com.calberio.webservice.core.data.place.WsSchedulesLineResponse
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.`is`.android.R
import com.`is`.android.databinding.FavoriteNextDeparturesNoFavoritesLayoutBinding
import com.`is`.android.domain.network.location.line.Line
import com.`is`.android.views.schedules.nextdeparturesv2.adapterdelegates.NextDepartureDirectAdapterDelegate
import com.`is`.android.views.schedules.nextdeparturesv2.adapterdelegates.NextDepartureDirectAdapterItem
import com.`is`.android.views.schedules.nextdeparturesv2.adapterdelegates.NextDepartureDirectionTimeAdapterDelegate
import com.`is`.android.views.schedules.nextdeparturesv2.adapterdelegates.NextDepartureDirectionTimeAdapterItem
import com.`is`.android.views.schedules.nextdeparturesv2.adapterdelegates.NextDepartureTimesboardAdapterDelegate
import com.`is`.android.views.schedules.nextdeparturesv2.model.NextDepartureTimeboardsAdapterItem
import com.`is`.android.views.schedules.nextdeparturesv2.model.SchedulesDirect
import com.`is`.android.views.schedules.nextdeparturesv2.model.base.NextDepartureAdapterInterface
import com.`is`.android.views.schedules.nextdeparturesv2.model.toNextDepartureTime
import com.ncapdevi.fragnav.NavigationFragment
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/** The next departures of a line from a stop area: by direction, or one way (a train's with its number); a note when there is none. */
class NextDeparturesFragment : NavigationFragment() {
    /**
     * Injected lazily by Koin at first use.
     */
    private val remoteDataSource: PlaceRemoteDataSource by inject()
    /**
     * Read only once, at first use; a fragment built without newInstance has no line and the !!
     * throws.
     */
    private val departuresLine: Line by lazy { requireArguments().getParcelable<Line>(ARG_LINE)!! }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FrameLayout(inflater.context)
        // Inflated into the root first, so the RecyclerView added later sits on top of it; the
        // note starts hidden.
        val empty = FavoriteNextDeparturesNoFavoritesLayoutBinding.inflate(inflater, root, true)
        empty.noFavoritesTitle.setText(R.string.next_departures_none)
        empty.root.visibility = View.GONE
        // The delegates pick rows by class; no tap handling is given, with a null interaction and
        // an empty timeboard callback.
        val adapter = ListDelegationAdapter<List<NextDepartureAdapterInterface>>(
            NextDepartureDirectAdapterDelegate(inflater),
            NextDepartureDirectionTimeAdapterDelegate(inflater, null),
            NextDepartureTimesboardAdapterDelegate(inflater) {}
        )
        // The list uses the fragment's context for its layout manager.
        root.addView(RecyclerView(inflater.context).also { it.layoutManager = LinearLayoutManager(context); it.adapter = adapter })
        // The request suspends, and its result replaces the whole list in one go.
        lifecycleScope.launch {
            // The stop area id must be in the arguments; the !! throws otherwise.
            val result = remoteDataSource.getStopAreaUpcomingDepartures(departuresLine.id, requireArguments().getString(ARG_STOP_AREA)!!)
            // Any result other than Success counts as no departures. For example, a success with
            // two lines of three times each gives six rows.
            val items = (result as? Result.Success)?.data.orEmpty().flatMap { it.toItems() }
            // The note shows only when no rows came out.
            empty.root.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
            adapter.items = items
            // ListDelegationAdapter does not diff, so the whole list is redrawn.
            adapter.notifyDataSetChanged()
        }
        return root
    }

    /** Departures by direction when the line gives them, else one way: a train's on the timeboard. */
    private fun WsSchedulesLineResponse.toItems(): List<NextDepartureAdapterInterface> =
        directions.orEmpty().flatMap { direction ->
            direction.times.orEmpty().map { NextDepartureDirectionTimeAdapterItem(it.toNextDepartureTime(direction.direction?.display)) }
        } + times.orEmpty().map {
            // Each one-way time is paired with this fragment's line; it gets no direction label,
            // so its destination is its own.
            val schedulesDirect = SchedulesDirect(departuresLine, it.toNextDepartureTime())
            // For example, a TRAIN line gives timeboard rows while a bus gives direct rows; all
            // direction rows come before these.
            if (Modes.fromEnum(departuresLine.mode) == Modes.TRAIN) NextDepartureTimeboardsAdapterItem(schedulesDirect) else NextDepartureDirectAdapterItem(schedulesDirect)
        }

    companion object {
        /**
         * The bundle keys that newInstance writes and the fragment reads back.
         */
        private const val ARG_LINE = "line"
        private const val ARG_STOP_AREA = "stopAreaId"

        /**
         * The only way the fragment gets its required line and stop area.
         */
        fun newInstance(line: Line, stopAreaId: String) =
            NextDeparturesFragment().apply { arguments = bundleOf(ARG_LINE to line, ARG_STOP_AREA to stopAreaId) }
    }
}
