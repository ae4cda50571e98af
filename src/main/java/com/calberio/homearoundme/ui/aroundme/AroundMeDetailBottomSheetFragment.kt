/*
 * Shows the place the home view model picks for detail, first from what that item already holds
 * and then again once this fragment's own view model has fetched more. show turns any row into a
 * title, operator, address and distance for the binding, and for a clustered stop also lists its
 * lines with their departures.
 */
package com.calberio.homearoundme.ui.aroundme

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.calberio.core.databinding.BottomSheetDetailModularBinding
import com.calberio.core.ui.DetailViewInfo
import com.calberio.homearoundme.R
import com.calberio.homearoundme.data.model.aroundme.list.proximity.CarSharingStation
import com.calberio.homearoundme.data.model.aroundme.list.proximity.ChargingStation
import com.calberio.homearoundme.data.model.aroundme.list.proximity.ClusteredLineStopPoint
import com.calberio.homearoundme.data.model.aroundme.list.proximity.KickScooterStation
import com.calberio.homearoundme.data.model.aroundme.list.proximity.LineDepartureGroup
import com.calberio.homearoundme.data.model.aroundme.list.proximity.Park
import com.calberio.homearoundme.data.model.aroundme.list.proximity.ProximityItem
import com.calberio.homearoundme.data.model.aroundme.list.proximity.zone.ZoneItem
import com.calberio.homearoundme.ui.aroundme.adapter.lineDetailAdapter
import com.calberio.homearoundme.ui.home.HomeViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The around-me detail sheet: the place the home shows in detail, completed by its details once they are fetched. */
class AroundMeDetailBottomSheetFragment : Fragment() {
    /**
     * sharedViewModel takes the activity's HomeViewModel rather than one owned by this fragment.
     */
    private val homeViewModel: HomeViewModel by sharedViewModel()
    private val viewModel: AroundMeDetailBottomSheetViewModel by viewModel()
    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: BottomSheetDetailModularBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        BottomSheetDetailModularBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The progress bar stays hidden until isLoading reports true.
        binding.progress.isVisible = false
        binding.lineDetailRecycler.layoutManager = LinearLayoutManager(requireContext())
        // Observing with viewLifecycleOwner stops updates with the view; a null item leaves the
        // sheet as it is.
        homeViewModel.showProximityInDetail.observe(viewLifecycleOwner) { item ->
            item ?: return@observe
            show(item)
            // The fuller item comes back through itemMoreDetail and is drawn over this one.
            viewModel.getMoreDetail(item)
        }
        viewModel.itemMoreDetail.observe(viewLifecycleOwner) { show(it.peekContent()) }
        viewModel.isLoading.observe(viewLifecycleOwner) { binding.progress.isVisible = it }
    }

    private fun show(item: ProximityItem) {
        // Only car sharing stations have an address; a row of any other ProximityItem class falls
        // back to its id as the title.
        val (name, address) = when (item) {
            is CarSharingStation -> item.station.name to item.station.address
            is ChargingStation -> item.station.name to null
            is KickScooterStation -> item.station.name to null
            is Park -> item.park.name to null
            is ClusteredLineStopPoint -> item.name to null
            is ZoneItem -> item.name to null
            else -> item.id to null
        }
        // The distance, in metres, is formatted with home_around_me_distance, or left null when
        // unknown.
        binding.data = DetailViewInfo(
            title = name,
            type = item.operator?.name,
            address = address,
            distance = item.distance?.let { getString(R.string.home_around_me_distance, it) }
        )
        // executePendingBindings applies the new data at once rather than on the next frame.
        binding.executePendingBindings()
        // A row that isn't a clustered stop sets a null adapter, clearing any previous lines; for
        // a stop, lines groups each line's departures by its line id, with an empty list when none
        // are known.
        binding.lineDetailRecycler.adapter = (item as? ClusteredLineStopPoint)?.let(::lines)
    }

    /** The stop's lines with their known departures; the schedules screen a row would open is not in this app. */
    private fun lines(stop: ClusteredLineStopPoint) = lineDetailAdapter(
        stop.data.map { LineDepartureGroup(it.line.line.id, it.line.directionDisplay, stop.upcomingDepartures[it.line.line.id].orEmpty(), it.stopPoint) }
    ) { _, _, _ -> }.apply { items = stop.data.map { it.line } }
}
