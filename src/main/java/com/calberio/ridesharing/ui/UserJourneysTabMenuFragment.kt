/*
 * Shows the trips of the days the view model publishes, one tab per day. Each emission of days
 * rebuilds the tabs and sets a fresh list adapter for the first day. Selecting a tab swaps in an
 * adapter for that day's trips. The empty-state text covers both the case of no days and a load
 * error reported through the failed flag.
 */
package com.calberio.ridesharing.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calberio.ridesharing.R
import com.google.android.material.tabs.TabLayout
import com.`is`.android.data.userjourney.model.TripKind
import com.`is`.android.data.userjourney.model.TripStatus
import com.`is`.android.views.home.bottomsheet.adapter.ActiveWeek
import com.`is`.android.views.home.bottomsheet.adapter.UserJourneyRidesharing
import com.ncapdevi.fragnav.NavigationFragment
import java.text.SimpleDateFormat
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The trips tab: one tab per day with trips in the coming days, listing that day's trips of the connected user. */
class UserJourneysTabMenuFragment : NavigationFragment() {
    private val viewModel: UserJourneysViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.user_journeys_tab_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tabs = view.findViewById<TabLayout>(R.id.trips_tabs)
        val list = view.findViewById<RecyclerView>(R.id.trips_list).apply { layoutManager = LinearLayoutManager(context) }
        val empty = view.findViewById<TextView>(R.id.trips_empty)
        viewModel.days.observe(viewLifecycleOwner) { days ->
            tabs.clearOnTabSelectedListeners()
            tabs.removeAllTabs()
            days.forEach { tabs.addTab(tabs.newTab().setText(label(it))) }
            tabs.visibility = if (days.isEmpty()) View.GONE else View.VISIBLE
            // Reset on each emission, replacing any error text shown before.
            empty.setText(R.string.trips_empty)
            empty.visibility = if (days.isEmpty()) View.VISIBLE else View.GONE
            // The first tab is already selected, so its trips are set here. The listener is
            // attached afterwards and doesn't fire for that initial selection.
            list.adapter = Adapter(days.firstOrNull()?.userJourneys.orEmpty())
            tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                // tab.position indexes days because the tabs were added in list order.
                override fun onTabSelected(tab: TabLayout.Tab) { list.adapter = Adapter(days[tab.position].userJourneys) }
                override fun onTabUnselected(tab: TabLayout.Tab) {}
                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
        }
        viewModel.failed.observe(viewLifecycleOwner) { failed ->
            if (failed) empty.apply { setText(R.string.trips_error); visibility = View.VISIBLE }
        }
    }

    /**
     * The day text is parsed with a fixed US yyyy-MM-dd pattern, then formatted in the default
     * locale with the trips_day_format pattern. If parse gives null, the raw day text becomes the
     * label.
     */
    private fun label(day: ActiveWeek): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(day.day)
        ?.let { SimpleDateFormat(getString(R.string.trips_day_format), Locale.getDefault()).format(it) } ?: day.day

    private class Adapter(private val trips: List<UserJourneyRidesharing>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = trips.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.user_journey_list_item, parent, false)
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val trip = trips[position]
            holder.itemView.findViewById<TextView>(R.id.trip_kind).setText(
                when (trip.tripKind) {
                    TripKind.DRIVER -> R.string.trips_kind_driver
                    TripKind.PASSENGER -> R.string.trips_kind_passenger
                    TripKind.TOD -> R.string.trips_kind_tod
                }
            )
            holder.itemView.findViewById<TextView>(R.id.trip_status).setText(
                when (trip.status) {
                    TripStatus.PENDING -> R.string.trips_status_pending
                    TripStatus.CONFIRMED -> R.string.trips_status_confirmed
                    TripStatus.ONGOING -> R.string.trips_status_ongoing
                    TripStatus.DONE -> R.string.trips_status_done
                    TripStatus.CANCELED -> R.string.trips_status_canceled
                }
            )
        }
    }
}
