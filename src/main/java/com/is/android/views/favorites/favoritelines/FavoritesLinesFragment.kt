/*
 * Lists the user's favourite lines in a pull-to-refresh list and turns each row's four taps into
 * navigation or dialogs. A `refresh` LiveData feeds a switchMap onto the favourite repository, so
 * every `load()` queries the favourites again and the observer updates the spinner, empty view and
 * adapter items. `load()` also fetches the network's disruptions and only redraws the rows when
 * they arrive. A tap is mapped back to its `IFavoriteLine` through the row's adapter position
 * before anything runs. `binding` and `adapter` are set in `onCreateView`, which must run before
 * `onViewCreated` starts observing.
 */
package com.`is`.android.views.favorites.favoritelines

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.switchMap
import androidx.recyclerview.widget.LinearLayoutManager
import com.calberio.core.ui.bottomsheetmenu.BottomSheetMenu
import com.calberio.core.ui.bottomsheetmenu.BottomSheetMenuItem
import com.calberio.repository.core.data.line.LineRepository
import com.calberio.sdk.data.commons.Status
import com.calberio.sdk.result.Result
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.`is`.android.Contents
import com.`is`.android.R
import com.`is`.android.databinding.FavoritesLinesFragmentBinding
import com.`is`.android.domain.LineTimeSortedLinesDisruptionsResponse
import com.`is`.android.domain.alerting.AlertingCompat
import com.`is`.android.domain.network.location.line.Line
import com.`is`.android.favorites.repository.FavoriteRepository
import com.`is`.android.favorites.repository.local.domain.IFavoriteLine
import com.`is`.android.tools.Tools
import com.`is`.android.views.disruptions.linedisruptionsv2.LineDisruptionsV2Fragment
import com.`is`.android.views.disruptions.monitoring.MonitoringDaysSectionLayout
import com.`is`.android.views.schedules.nextdeparturesv2.NextDeparturesFragment
import com.ncapdevi.fragnav.NavigationFragment
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The menu's favourite lines: each row shows its line's disruption state and alert days, and opens its disruptions, next departures, alerts and menu. */
class FavoritesLinesFragment : NavigationFragment() {
    private val repository = FavoriteRepository.getInstance()
    private val lineRepository: LineRepository by inject()
    /**
     * Each value set here starts the favourite lines query again through the switchMap in
     * `onViewCreated`; the Unit carries nothing.
     */
    private val refresh = MutableLiveData<Unit>()
    private lateinit var binding: FavoritesLinesFragmentBinding
    private lateinit var adapter: ListDelegationAdapter<List<IFavoriteLine<*>>>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FavoritesLinesFragmentBinding.inflate(inflater, container, false)
        // The four listeners, in the order the delegate takes them, open the line's disruptions,
        // the stop picker, the bottom menu and the alert days; each does nothing when `line(v)`
        // finds no row for the view.
        adapter = ListDelegationAdapter(FavoriteLineAdapterDelegate(inflater,
            View.OnClickListener { v -> line(v)?.let { findNavController().navigate(LineDisruptionsV2Fragment.newInstance(it.id)) } },
            View.OnClickListener { v -> line(v)?.let { showStops(it) } },
            View.OnClickListener { v -> line(v)?.let { showMenu(it) } },
            View.OnClickListener { v -> line(v)?.let { showMonitoring(it) } }))
        binding.resultsList.layoutManager = LinearLayoutManager(context)
        binding.resultsList.adapter = adapter
        binding.noFavoritesTitle.setText(R.string.favorite_lines_empty_title)
        binding.noFavoritesDescription.setText(R.string.favorite_lines_empty_description)
        // A pull runs the same load; the observer stops the refresh indicator once the query
        // leaves LOADING.
        binding.refreshLayout.setOnRefreshListener { load() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // switchMap drops the previous query's LiveData when `refresh` emits again, so only the
        // latest query reaches the list.
        refresh.switchMap { repository.getFavoriteLines() }.observe(viewLifecycleOwner) { resource ->
            binding.loadingSpinner.visibility = if (resource.status == Status.LOADING) View.VISIBLE else View.GONE
            // While loading, the list and refresh indicator keep their state; only a finished
            // status gets past here.
            if (resource.status == Status.LOADING) return@observe
            binding.refreshLayout.isRefreshing = false
            // An error without data gives an empty list, so the empty view shows.
            val lines = resource.data.orEmpty()
            binding.emptyView.visibility = if (lines.isEmpty()) View.VISIBLE else View.GONE
            adapter.items = lines
            adapter.notifyDataSetChanged()
        }
        // First load, after the observer is in place so its result is not missed.
        load()
    }

    /** Loads the lines again, and the network's disruptions that their rows show. */
    private fun load() {
        refresh.value = Unit
        // The response body is not read; the rows are only redrawn. A failure is ignored and
        // leaves the rows as they are.
        Contents.get().linesDisruptionManager.fetchSpecificLineSortedDisruptions(null, object : Callback<LineTimeSortedLinesDisruptionsResponse> {
            override fun onResponse(call: Call<LineTimeSortedLinesDisruptionsResponse>, response: Response<LineTimeSortedLinesDisruptionsResponse>) =
                adapter.notifyDataSetChanged()

            override fun onFailure(call: Call<LineTimeSortedLinesDisruptionsResponse>, t: Throwable) {}
        })
    }

    /** The line of the row that holds [view]. */
    private fun line(view: View): IFavoriteLine<*>? =
        binding.resultsList.findContainingViewHolder(view)?.adapterPosition?.let { adapter.items?.getOrNull(it) }

    private fun showMenu(line: IFavoriteLine<*>) = BottomSheetMenu.show(requireActivity() as AppCompatActivity, listOf(
        BottomSheetMenuItem(null, R.string.delete, R.color.black) {
            // Observed on the view's lifecycle: a toast on success or error, nothing while
            // loading.
            repository.deleteFavoriteLine(line.id).observe(viewLifecycleOwner) {
                if (it.status == Status.SUCCESS) Tools.toastShort(context, getString(R.string.favorite_deleted))
                else if (it.status == Status.ERROR) Tools.toastShort(context, getString(R.string.err_add_favorite))
            }
        }
    ))

    /** Asks the stop, then shows the line's next departures there. */
    private fun showStops(line: IFavoriteLine<*>) = lifecycleScope.launch {
        // Only a successful result's first entry gives stop points; anything else gives an empty
        // dialog. Stops without a stop area are dropped, which is what lets the `!!` below hold.
        val stops = (lineRepository.getLineStops(line.id) as? Result.Success)?.data?.firstOrNull()?.stopPoints.orEmpty().filter { it.stopAreaId != null }
        // `which` indexes the filtered `stops`, whose order matches the names shown.
        AlertDialog.Builder(requireContext()).setTitle(R.string.next_departures_stop).setItems(stops.map { it.name }.toTypedArray()) { _, which ->
            findNavController().navigate(NextDeparturesFragment.newInstance(line.toLine(), stops[which].stopAreaId!!))
        }.show()
    }

    /**
     * Copies the favourite's fields into a Line, with the mode as its enum name or null.
     */
    private fun IFavoriteLine<*>.toLine() = Line(id, mode?.name, getsName(), getlName(), color, textColor, imageTimestamp, imageName, subnetworkName)

    /** Asks the days to get the line's alerts on; none stops them. */
    private fun showMonitoring(line: IFavoriteLine<*>) {
        val days = MonitoringDaysSectionLayout(requireContext()).apply {
            // Preselects the days of the first cached subscription whose line id matches, ignoring
            // case, with all its schedules' days flattened; for example, [MON] and [TUE, MON] give
            // [MON, TUE, MON]. No match gives no days.
            this.days = AlertingCompat.getCachedSubscriptionsLineSchedules().firstOrNull { it.line.id.equals(line.id, ignoreCase = true) }
                ?.schedules?.flatMap { it.days }.orEmpty()
        }
        AlertDialog.Builder(requireContext()).setTitle(R.string.monitoring_title).setView(days)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                AlertingCompat.subscribeLine(line.toLine(), days.days)
                // Redraws the rows so they show the alert days just set.
                adapter.notifyDataSetChanged()
            }
            .setNegativeButton(android.R.string.cancel, null).show()
    }
}
