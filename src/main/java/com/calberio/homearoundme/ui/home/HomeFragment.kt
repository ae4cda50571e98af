/*
 * Builds the home screen from its layout and binds it to two view models. HomeViewModel is shared
 * with the host activity and holds the mode, banners, FAB options, category and the handling of
 * map item clicks. HomeBottomSheetViewModel is owned by this fragment and feeds the list of cards.
 * Markers are loaded once per view through the proximity use case and are then only filtered by
 * category, while the mode decides which of the detail, banners and cards are visible. Card taps
 * come back through the HomeItemInteraction overrides, which navigate, start activities or show
 * menus, and favourite departures are polled only between onResume and onPause.
 */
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
import org.koin.androidx.viewmodel.ext.android.viewModel
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calberio.core.ui.bottomsheetmenu.BottomSheetMenu
import com.calberio.core.ui.bottomsheetmenu.BottomSheetMenuItem
import com.calberio.model.core.data.plans.PlanInfo
import com.calberio.ridesharing.ui.ads.CreateAdMenuFragment
import com.`is`.android.data.ridesharing.RidesharingAd
import com.`is`.android.domain.ridesharing.ad.RideSharingAd
import com.`is`.android.views.ads.AdDetailFragment
import com.`is`.android.views.disruptions.boards.DisruptionsBoardsFragment
import com.`is`.android.views.favorites.favoritedestinations.FavoriteDestinationCreateActivity
import com.`is`.android.views.home.bottomsheet.HomeBottomSheetViewModel
import com.`is`.android.views.home.bottomsheet.adapter.*
import com.`is`.android.views.plans.NetworkPlansDispatcher
import com.`is`.android.views.roadmapv2.timeline.RoadmapTimelineFragment
import com.`is`.android.views.disruptions.linedisruptionsv2.LineDisruptionsV2Fragment
import com.`is`.android.views.schedules.nextdeparturesv2.NextDeparturesFragment
import com.calberio.model.core.data.network.AppNetwork.Layouts.Proximity.Category
import com.calberio.repository.proximity.data.ProximityRepository
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children

/** The home: the search field, the around-me map (a plain area here), the network's banners, the FAB and the around-me detail sheet. */
class HomeFragment : NavigationFragment(), HomeItemInteraction {
    /**
     * Koin's sharedViewModel scopes this to the host activity, so every fragment of that activity
     * that asks for it gets this same instance and its state.
     */
    private val viewModel: HomeViewModel by sharedViewModel()
    private val bottomSheetViewModel: HomeBottomSheetViewModel by viewModel()
    private val getAllProximityMapItems: GetAllProximityMapItemsUseCase by inject()
    private val proximityRepository: ProximityRepository by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.home_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The views are looked up once and captured by the observers below. Those observers use
        // viewLifecycleOwner, so they stop with the view and never write to the views of a
        // destroyed one.
        val banners = view.findViewById<LinearLayout>(R.id.home_banners)
        val detail = view.findViewById<View>(R.id.home_detail)
        view.findViewById<View>(R.id.home_map).setOnClickListener { viewModel.mapClicked() }
        view.findViewById<View>(R.id.home_search).setOnClickListener { startActivity(Intent(requireContext(), SearchActivity::class.java)) }
        val markers = view.findViewById<LinearLayout>(R.id.home_map_markers)
        viewLifecycleOwner.lifecycleScope.launch {
            // A failed load makes getOrNull return null, so the map keeps no markers; otherwise
            // each item becomes one child of the markers layout.
            getAllProximityMapItems().getOrNull()?.forEach { markers.addView(markerView(it)) }
            // The category observer may have fired before these markers existed, so the current
            // category is applied again once they are added.
            markers.showCategory(viewModel.categoryChanged.value)
        }
        // Each new category hides the markers of other categories; a null category shows them all.
        viewModel.categoryChanged.observe(viewLifecycleOwner) { markers.showCategory(it) }
        // The FAB is shown only when options exist; a null icon leaves the button's image as it
        // was.
        viewModel.fabOptions?.let { options ->
            view.findViewById<FloatingActionButton>(R.id.home_fab).apply {
                isVisible = true
                options.icon?.let(::setImageResource)
                setOnClickListener(options.clickListener)
            }
        }
        // Every emission rebuilds the banners from the list, and removing the old views first
        // keeps them from being added twice.
        viewModel.banners.observe(viewLifecycleOwner) { list ->
            banners.removeAllViews()
            list.forEach { banners.addView(bannerView(banners, it)) }
        }
        // The mode is the pair's second value. AROUND_ME_DETAIL shows only the detail, START shows
        // the banners and cards, and AROUND_ME hides all three.
        viewModel.modeEvent.observe(viewLifecycleOwner) { event ->
            val mode = event.peekContent().second
            detail.isVisible = mode == HomeViewModel.HomeMode.AROUND_ME_DETAIL
            banners.isVisible = mode == HomeViewModel.HomeMode.START
            view.findViewById<View>(R.id.home_bottom_sheet).isVisible = mode == HomeViewModel.HomeMode.START
        }
        // The bottom navigation belongs to the activity's layout; the safe call does nothing when
        // that view is absent.
        viewModel.shouldEnableBottomBar.observe(viewLifecycleOwner) { enabled ->
            requireActivity().findViewById<View>(R.id.bottom_navigation)?.isVisible = enabled
        }
        // Passing this as the interaction routes every card tap to the overrides below.
        val cards = homeAdapter(requireContext(), this, viewLifecycleOwner, bottomSheetViewModel.getCustomDelegates(this))
        view.findViewById<RecyclerView>(R.id.home_bottom_sheet).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = cards
        }
        bottomSheetViewModel.bottomSheetList.observe(viewLifecycleOwner) { cards.items = it }
        // This runs only on a first creation. After a restore, the child fragment manager brings
        // the detail back itself, and a second replace would rebuild it. commitNow attaches the
        // detail before this method returns.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().replace(R.id.home_detail, AroundMeDetailBottomSheetFragment()).commitNow()
        }
    }

    /** A marker of the map: a tap reaches the view model as the map's marker click would. */
    private fun markerView(item: MapItem) = ImageView(requireContext()).apply {
        // The when is an expression, so each MapItem.Type needs a branch; PARK and
        // CHARGING_STATION share one icon.
        setImageResource(when (item.type) {
            MapItem.Type.CLUSTERED_LINE_STOP_POINT -> R.drawable.ic_stop_area_white_24dp
            MapItem.Type.CAR_SHARING_STATION -> R.drawable.ic_mode_carsharingstation
            MapItem.Type.PARK, MapItem.Type.CHARGING_STATION -> R.drawable.ic_mode_park
            MapItem.Type.KICK_SCOOTER_STATION -> R.drawable.ic_mode_bikesharingstation
        })
        contentDescription = item.id
        // showCategory casts each child's tag to MapItem, so every view added to the markers
        // layout must carry its item here.
        tag = item
        setOnClickListener { viewModel.mapItemClicked(item) }
    }

    /** The markers of the category that the rocket hub chose, all while none is. */
    private fun LinearLayout.showCategory(category: Category?) =
        children.forEach { it.isVisible = category == null || (it.tag as MapItem).category == category }

    /**
     * Dismiss reports the banner to the view model and removes its view at once, without waiting
     * for a new banner list.
     */
    private fun bannerView(parent: ViewGroup, banner: Banner) =
        layoutInflater.inflate(R.layout.home_banner, parent, false).apply {
            findViewById<TextView>(R.id.banner_title).text = banner.title
            findViewById<TextView>(R.id.banner_description).text = banner.description
            findViewById<View>(R.id.banner_dismiss).setOnClickListener {
                viewModel.onBannerDismissed(banner)
                parent.removeView(this)
            }
        }

    override fun onResume() {
        super.onResume()
        // Cards are refreshed and polling is restarted on each resume, which pairs with the stop
        // in onPause.
        bottomSheetViewModel.refreshCards()
        bottomSheetViewModel.startFavoriteNextDeparturesPolling()
    }

    override fun onPause() {
        // Polling stops before super.onPause, so none of it runs once the fragment is paused.
        bottomSheetViewModel.stopFavoriteNextDeparturesPolling()
        super.onPause()
    }

    /**
     * The host activity must be an AppCompatActivity, or the cast throws.
     */
    private fun menu(vararg items: BottomSheetMenuItem) = BottomSheetMenu.show(requireActivity() as AppCompatActivity, items.toList())

    override fun onInfoItemClick(item: Info) {
        // A card without a link does nothing.
        item.link?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
    }

    override fun onInfoItemMenuClick(item: Info) = onInfoItemClick(item)

    override fun onDisruptionItemClick(item: DisruptionHomeItem) = findNavController().navigate(DisruptionsBoardsFragment::class.java)

    /**
     * The roadmap opens from the journey id alone.
     */
    override fun onJourneyItemClick(item: Journey, hasDisruption: Boolean) = findNavController().navigate(RoadmapTimelineFragment.newInstance(item.id))

    override fun onJourneyItemMenuClick(item: Journey) = onJourneyItemClick(item, false)

    override fun onFavoriteItemClick(item: Favorite) {
        startActivity(FavoriteDestinationCreateActivity.getIntent(requireContext(), item.id))
    }

    override fun onFavoriteItemMenuClick(item: Favorite) =
        menu(BottomSheetMenuItem(null, R.string.delete) { bottomSheetViewModel.removeFavoriteDestination(item) })

    override fun onFavoriteItemAddClick(item: UnsetFavorite) {
        // This passes id 0, where a tap on a set favourite passes that favourite's id.
        startActivity(FavoriteDestinationCreateActivity.getIntent(requireContext(), 0))
    }

    /**
     * A tap on a recent opens the same menu as its menu button.
     */
    override fun onRecentItemClick(item: Recent) = onRecentItemMenuClick(item)

    /**
     * takeIf turns the add entry into null when the recent can't become a favourite, and
     * listOfNotNull then drops it, leaving Delete alone. The list is spread into the vararg.
     */
    override fun onRecentItemMenuClick(item: Recent) = menu(*listOfNotNull(
        BottomSheetMenuItem(null, R.string.search_add_to_favorites) { bottomSheetViewModel.addToFavoriteDestination(item) }
            .takeIf { bottomSheetViewModel.canRecentItemBeAddedToFavorite(item) },
        BottomSheetMenuItem(null, R.string.delete) { bottomSheetViewModel.removeRecent(item) }
    ).toTypedArray())

    /** A nearby stop area: its around-me detail, its lines with their next departures. */
    override fun onProximityItemClick(item: HomeProximity) {
        val area = item.proximity.stopArea
        viewLifecycleOwner.lifecycleScope.launch {
            // The stop area is wrapped as a CLUSTERED_LINE_STOP_POINT map item, so the detail is
            // fetched as for a map marker. A null detail leaves the screen unchanged.
            viewModel.getProximityDetail(MapItem(area.id, area.position, MapItem.Type.CLUSTERED_LINE_STOP_POINT))?.let(viewModel::listItemClicked)
        }
    }

    override fun onGuidingRoadMapItemClick(item: GuidingRoadMapJourney) = Unit

    override fun onFavoriteLineItemClick(item: FavoriteLine) = findNavController().navigate(LineDisruptionsV2Fragment.newInstance(item.item.line.id))

    override fun onTripItemClick(item: RidesharingAd) =
        findNavController().navigate(AdDetailFragment.newInstance(RideSharingAd.Context.FULL_DETAILS, item.id))

    override fun onCreateTripClick(item: ProposedTrip) = findNavController().navigate(CreateAdMenuFragment::class.java)

    /** The next departures at the schedule's stop of the line that the user picks among the stop's lines. */
    override fun onFavoriteScheduleItemClick(item: FavoriteSchedule) {
        val stop = item.favoriteSchedule.stopArea
        viewLifecycleOwner.lifecycleScope.launch {
            // This asks for near stop areas with 0 and the stop's position, then keeps the area
            // with the same id. A failed call or no match gives an empty list, so the dialog shows
            // only the title.
            val lines = proximityRepository.getNearStopAreas(0, stop.position).getOrNull()?.firstOrNull { it.stopArea.id == stop.id }?.stopArea?.proximityLines.orEmpty()
            // which indexes lines directly, because the item labels are mapped from lines in the
            // same order.
            AlertDialog.Builder(requireContext()).setTitle(stop.name).setItems(lines.map { it.sname }.toTypedArray()) { _, which ->
                findNavController().navigate(NextDeparturesFragment.newInstance(lines[which], stop.id))
            }.show()
        }
    }

    override fun onFavoriteScheduleMenuItemClick(item: FavoriteSchedule) =
        menu(BottomSheetMenuItem(null, R.string.delete) { bottomSheetViewModel.removeFavoriteSchedule(item) })

    override fun onUserJourneyTodClick(item: UserJourneyTod) = Unit

    override fun onUserJourneyLiveTodClick(item: UserJourneyTod) = bottomSheetViewModel.getLiveUserJourney(requireContext(), item)

    override fun onBookingItemClick(item: BookingItem) = Unit

    override fun onNetworkMapsShortcutItemClicked(source: PlanInfo.Source) = findNavController().navigate(NetworkPlansDispatcher.newInstance(source))

    /** Back leaves the detail for around me, and around me for the start. */
    override fun onBackPressed() = when (viewModel.currentMode) {
        // Only START returns true. Each other mode returns false after moving one level back, so
        // from AROUND_ME_DETAIL three presses give false, false, then true.
        HomeViewModel.HomeMode.AROUND_ME_DETAIL -> false.also { viewModel.updateCurrentMode(HomeViewModel.HomeMode.AROUND_ME) }
        HomeViewModel.HomeMode.AROUND_ME -> false.also { viewModel.updateCurrentMode(HomeViewModel.HomeMode.START) }
        HomeViewModel.HomeMode.START -> true
    }
}
