package com.calberio.homearoundme.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.calberio.homearoundme.R
import com.calberio.homearoundme.data.model.aroundme.map.MapItem
import com.calberio.homearoundme.domain.GetAllProximityMapItemsUseCase
import com.calberio.homearoundme.ui.aroundme.AroundMeDetailBottomSheetFragment
import com.calberio.model.core.data.transport.Banner
import com.calberio.sdk.result.getOrNull
import com.calberio.search.ui.SearchActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.ncapdevi.fragnav.NavigationFragment
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/** The home: the search field, the around-me map (a plain area here), the network's banners, the FAB and the around-me detail sheet. */
class HomeFragment : NavigationFragment() {
    private val viewModel: HomeViewModel by sharedViewModel()
    private val getAllProximityMapItems: GetAllProximityMapItemsUseCase by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.home_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val banners = view.findViewById<LinearLayout>(R.id.home_banners)
        val detail = view.findViewById<View>(R.id.home_detail)
        view.findViewById<View>(R.id.home_map).setOnClickListener { viewModel.mapClicked() }
        view.findViewById<View>(R.id.home_search).setOnClickListener { startActivity(Intent(requireContext(), SearchActivity::class.java)) }
        val markers = view.findViewById<LinearLayout>(R.id.home_map_markers)
        viewLifecycleOwner.lifecycleScope.launch {
            getAllProximityMapItems().getOrNull()?.forEach { markers.addView(markerView(it)) }
        }
        viewModel.fabOptions?.let { options ->
            view.findViewById<FloatingActionButton>(R.id.home_fab).apply {
                isVisible = true
                options.icon?.let(::setImageResource)
                setOnClickListener(options.clickListener)
            }
        }
        viewModel.banners.observe(viewLifecycleOwner) { list ->
            banners.removeAllViews()
            list.forEach { banners.addView(bannerView(banners, it)) }
        }
        viewModel.modeEvent.observe(viewLifecycleOwner) { event ->
            val mode = event.peekContent().second
            detail.isVisible = mode == HomeViewModel.HomeMode.AROUND_ME_DETAIL
            banners.isVisible = mode == HomeViewModel.HomeMode.START
        }
        viewModel.shouldEnableBottomBar.observe(viewLifecycleOwner) { enabled ->
            requireActivity().findViewById<View>(R.id.bottom_navigation)?.isVisible = enabled
        }
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().replace(R.id.home_detail, AroundMeDetailBottomSheetFragment()).commitNow()
        }
    }

    /** A marker of the map: a tap reaches the view model as the map's marker click would. */
    private fun markerView(item: MapItem) = ImageView(requireContext()).apply {
        setImageResource(R.drawable.ic_mode_bikesharingstation)
        contentDescription = item.id
        setOnClickListener { viewModel.mapItemClicked(item) }
    }

    private fun bannerView(parent: ViewGroup, banner: Banner) =
        layoutInflater.inflate(R.layout.home_banner, parent, false).apply {
            findViewById<TextView>(R.id.banner_title).text = banner.title
            findViewById<TextView>(R.id.banner_description).text = banner.description
            findViewById<View>(R.id.banner_dismiss).setOnClickListener {
                viewModel.onBannerDismissed(banner)
                parent.removeView(this)
            }
        }

    /** Back leaves the detail for around me, and around me for the start. */
    override fun onBackPressed() = when (viewModel.currentMode) {
        HomeViewModel.HomeMode.AROUND_ME_DETAIL -> false.also { viewModel.updateCurrentMode(HomeViewModel.HomeMode.AROUND_ME) }
        HomeViewModel.HomeMode.AROUND_ME -> false.also { viewModel.updateCurrentMode(HomeViewModel.HomeMode.START) }
        HomeViewModel.HomeMode.START -> true
    }
}
