/*
 * Builds the RecyclerView adapter for the home bottom sheet. Each row kind gets its own delegate,
 * built from an AdapterDelegateDataBuilder or AdapterDelegateBuilder. A delegate pairs four steps:
 * inflating a view binding, a match test on the item, a bindLayout step that fills the views, and
 * a bindEvents step that forwards taps to one shared HomeItemInteraction. homeAdapter registers
 * the caller's delegates first and then the built-in ones. It builds everything with a single
 * LayoutInflater, and list updates are diffed with HomeItemDiffCallback. Some delegates keep extra
 * state or limits: the proximity delegate caches a preference, and MAX_COUNT_TRAJETS caps the
 * proposed-trips pager.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageButton
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.tabs.TabLayoutMediator
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.calberio.core.feature.home.HomeItem
import com.calberio.core.feature.home.applyOptionsToView
import com.calberio.core.util.adapters.AdapterBuilder
import com.calberio.core.util.adapters.AdapterDelegateBuilder
import com.calberio.core.util.adapters.AdapterDelegateDataBuilder
import com.calberio.model.core.data.plans.PlanInfo
import com.calberio.model.core.data.transport.Modes
import com.`is`.android.R
import com.`is`.android.domain.disruptions.drawable
import com.`is`.android.components.layouts.modeline.ModeLineItem
import com.`is`.android.components.layouts.modeline.ModesLinesFlowLayout
import com.`is`.android.databinding.HomeBottomSheetItemActiveTripsBinding
import com.`is`.android.databinding.HomeBottomSheetItemBookingBinding
import com.`is`.android.databinding.HomeBottomSheetItemDisruptionsBinding
import com.`is`.android.databinding.HomeBottomSheetItemFavoriteBinding
import com.`is`.android.databinding.HomeBottomSheetItemFavoriteLineBinding
import com.`is`.android.databinding.HomeBottomSheetItemFavoriteScheduleBinding
import com.`is`.android.databinding.HomeBottomSheetItemGuidingRoadmapBinding
import com.`is`.android.databinding.HomeBottomSheetItemHeaderBinding
import com.`is`.android.databinding.HomeBottomSheetItemInfoBinding
import com.`is`.android.databinding.HomeBottomSheetItemJourneyBinding
import com.`is`.android.databinding.HomeBottomSheetItemNetworkPlansShortcutBinding
import com.`is`.android.databinding.HomeBottomSheetItemProposedTripsBinding
import com.`is`.android.databinding.HomeBottomSheetItemProximityBinding
import com.`is`.android.databinding.HomeBottomSheetItemRecentBinding
import com.`is`.android.databinding.HomeBottomSheetItemUnsetFavoriteBinding
import com.`is`.android.databinding.HomeBottomSheetItemUserJourneyTodBinding
import com.`is`.android.sharedextensions.dp2px
import com.`is`.android.tools.Tools
import com.`is`.android.tools.date.DateTools
import com.`is`.android.views.schedules.favoritesv2.adapterdelegates.FavoriteNextDeparturesV2GenericAdapterDelegate

/**
 * Caps the proposed-trips pager. For example, with 5 ads only the first 3 become pages, and
 * offscreenPageLimit is also 3, so all of those pages stay alive.
 */
const val MAX_COUNT_TRAJETS = 3

/**
 * Returns an AsyncListDifferDelegationAdapter whose delegates are the caller's list followed by
 * the fixed set below. Rows of the same kind share one listener, so every tap ends up in
 * interaction.
 */
fun homeAdapter(
    context: Context,
    interaction: HomeItemInteraction,
    viewLifecycleOwner: LifecycleOwner,
    delegates: List<AdapterDelegateDataBuilder<out HomeItem, HomeItem, out ViewDataBinding>>
): AsyncListDifferDelegationAdapter<HomeItem> {

    // Created once from the given context. It is used by build and also passed to
    // favoriteScheduleDelegate, so schedule cards inflate their inner views with the same
    // inflater.
    val inflater = LayoutInflater.from(context)
    return AdapterBuilder<HomeItem>()
        .apply {
            // The differ uses this callback to work out which rows changed when a new list is
            // submitted.
            diffCallback(HomeItemDiffCallback)
            // Caller-supplied delegates are added before the built-in ones, in the order of the
            // list.
            delegates.forEach {
                withDataView(it)
            }
            // header
            withDataView(headerDelegate())
            // info
            withDataView(infoDelegate(interaction))
            // disruption
            withDataView(disruptionDelegate(interaction))
            // journey
            withDataView(journeyDelegate(interaction))
            // unset favorite
            withDataView(unsetFavoriteDelegate(interaction))
            // favorite
            withDataView(favoriteDelegate(interaction))
            // recent
            withDataView(recentDelegate(interaction))
            // proximity
            withView(proximityDelegate(interaction))
            // guiding roadmap
            withDataView(guidingDelegate(interaction))
            // favorite line
            withView(favoriteLineDelegate(interaction))
            // proposed trips
            withDataView(proposedTripsDelegate(interaction))
            // favorite schedule
            withView(favoriteScheduleDelegate(interaction, inflater))
            // user journey TOD
            withDataView(userJourneyTodDelegate(interaction, viewLifecycleOwner))
            // active trips
            withDataView(activeTripsDelegate(interaction))
            // booking
            withDataView(bookingDelegate(interaction))
            // network plans shortcut
            withView(networkPlansShortcutDelegate(interaction))

        }
        .build(inflater)
}

//region PRIVATE FUNCTIONS

private fun headerDelegate() =
    AdapterDelegateDataBuilder<HomeItem, HomeItem, HomeBottomSheetItemHeaderBinding>().apply {
        // Inflates against the parent without attaching. RecyclerView attaches the row itself, and
        // passing the parent still gives the root the parent's layout params.
        bindBinding { layoutInflater, viewGroup -> HomeBottomSheetItemHeaderBinding.inflate(layoutInflater, viewGroup, false) }
        // Picks this delegate for an item whose viewType equals HOME_HEADER; the other delegates
        // test their own constant in the same way.
        whenViewMatches { viewType == HomeItem.HOME_HEADER }
        // No bindEvents is set here, so header rows react to no taps.
        bindLayout(HeaderItemBinder)
    }

private fun infoDelegate(listener: HomeItemInteraction) =
    AdapterDelegateDataBuilder<Info, HomeItem, HomeBottomSheetItemInfoBinding>().apply {
        bindBinding { layoutInflater, viewGroup -> HomeBottomSheetItemInfoBinding.inflate(layoutInflater, viewGroup, false) }
        whenViewMatches { viewType == HomeItem.HOME_INFO }
        bindLayout(InfoItemBinder)
        // item() is called inside each listener, so a tap reports the item read at tap time. The
        // row tap and the more button go to two separate callbacks.
        bindEvents { item, viewBinding ->
            viewBinding.itemContainer.setOnClickListener { listener.onInfoItemClick(item()) }
            viewBinding.more.setOnClickListener { listener.onInfoItemMenuClick(item()) }
        }
    }

private fun disruptionDelegate(listener: HomeItemInteraction) =
    AdapterDelegateDataBuilder<DisruptionHomeItem, HomeItem, HomeBottomSheetItemDisruptionsBinding>().apply {
        bindBinding { layoutInflater, viewGroup -> HomeBottomSheetItemDisruptionsBinding.inflate(layoutInflater, viewGroup, false) }
        whenViewMatches { viewType == HomeItem.HOME_DISRUPTION }
        bindLayout { _, viewBinding, _ ->
        }
        bindEvents { item, viewBinding ->
            viewBinding.itemContainer.setOnClickListener { listener.onDisruptionItemClick(item()) }
        }
    }

private fun journeyDelegate(listener: HomeItemInteraction) =
    AdapterDelegateDataBuilder<Journey, HomeItem, HomeBottomSheetItemJourneyBinding>().apply {
        // Inflates the journey row the same way as the other rows.
        bindBinding { layoutInflater, viewGroup -> HomeBottomSheetItemJourneyBinding.inflate(layoutInflater, viewGroup, false) }
        whenViewMatches { viewType == HomeItem.JOURNEY_HOME }
        bindLayout(JourneyItemBinder)
        // The row's tap tells whether its alert shows, and its menu button opens the journey's menu.
        bindEvents(JourneyClickBinder(listener))
    }

private fun favoriteDelegate(listener: HomeItemInteraction) =
    AdapterDelegateDataBuilder<Favorite, HomeItem, HomeBottomSheetItemFavoriteBinding>().apply {
        bindBinding { layoutInflater, viewGroup -> HomeBottomSheetItemFavoriteBinding.inflate(layoutInflater, viewGroup, false) }
        whenViewMatches { viewType == HomeItem.HOME_FAVORITE }
        bindLayout { _, viewBinding, _ ->
        }
        bindEvents { item, viewBinding ->
            viewBinding.itemContainer.setOnClickListener { listener.onFavoriteItemClick(item()) }
            viewBinding.more.setOnClickListener { listener.onFavoriteItemMenuClick(item()) }
        }
    }

/**
 * The return type is written out, but it is the same builder type the body creates.
 */
private fun unsetFavoriteDelegate(listener: HomeItemInteraction): AdapterDelegateDataBuilder<UnsetFavorite, HomeItem, HomeBottomSheetItemUnsetFavoriteBinding> =
    AdapterDelegateDataBuilder<UnsetFavorite, HomeItem, HomeBottomSheetItemUnsetFavoriteBinding>().apply {
        bindBinding { layoutInflater, viewGroup -> HomeBottomSheetItemUnsetFavoriteBinding.inflate(layoutInflater, viewGroup, false) }
        whenViewMatches { viewType == HomeItem.UNSET_FAVORITE_HOME }
        // Forwards item, binding and payloads unchanged to UnsetFavoriteBinder.
        bindLayout { item, binding, payloads -> UnsetFavoriteBinder(item, binding, payloads) }
        // Only the add button is wired; the rest of the card has no click handler.
        bindEvents { item, viewBinding ->
            viewBinding.add.setOnClickListener { listener.onFavoriteItemAddClick(item()) }
        }
    }

private fun recentDelegate(listener: HomeItemInteraction) =
    AdapterDelegateDataBuilder<Recent, HomeItem, HomeBottomSheetItemRecentBinding>().apply {
        bindBinding { layoutInflater, viewGroup -> HomeBottomSheetItemRecentBinding.inflate(layoutInflater, viewGroup, false) }
        whenViewMatches { viewType == HomeItem.HOME_RECENT }
        // Payloads are handed to RecentBinder along with the item and binding.
        bindLayout { item, binding, payloads -> RecentBinder(item, binding, payloads) }
        bindEvents { item, viewBinding ->
            viewBinding.itemContainer.setOnClickListener { listener.onRecentItemClick(item()) }
            viewBinding.more.setOnClickListener { listener.onRecentItemMenuClick(item()) }
        }
    }

/**
 * Built with AdapterDelegateBuilder and registered through withView. The lambdas share the
 * hasAccessibility variable captured below.
 */
private fun proximityDelegate(listener: HomeItemInteraction) =
    AdapterDelegateBuilder<HomeProximity, HomeItem, HomeBottomSheetItemProximityBinding>().apply {
        // Read from the preferences once, on the first inflation
        var hasAccessibility: Boolean? = null

        // hasAccessibility lives as long as this delegate. A preference change made after the
        // first inflation is not seen until a new adapter is built.
        bindBinding { layoutInflater, viewGroup ->
            if (hasAccessibility == null) {
                // Falls back to false when the key has never been saved.
                hasAccessibility = PreferenceManager.getDefaultSharedPreferences(viewGroup.context)
                    .getBoolean("pref_display_all_accessibilities", false)
            }
            HomeBottomSheetItemProximityBinding.inflate(
                layoutInflater,
                viewGroup,
                false
            )
        }
        whenViewMatches { viewType == HomeItem.PROXIMITY_HOME }
        bindLayout { item, viewBinding, _ ->
            val single = item.proximity.stopArea
            val distance = item.proximity.distance

            // Append the accessibility info to the name when the user wants to see it
            val accessibilityInfo = single.accessibilityInfoAsText
            // For example, name "Gare" with accessibility text "A" and the preference on gives
            // "Gare A". Null or empty text, or a false preference, leaves just "Gare". The == true
            // check also covers a still-null flag.
            val title = if (!accessibilityInfo.isNullOrEmpty() && hasAccessibility == true) {
                "${single.name} $accessibilityInfo"
            } else {
                single.name
            }

            // Shows one mode icon: the stop area's last mode, or BUS when its modes list is empty.
            // The distance is passed as an Int.
            proximityStopInfo(
                viewBinding.root,
                title,
                distance.toInt(),
                listOf(ModeLineItem(mode = single.modes.lastOrNull() ?: Modes.BUS)),
                single.address
            )

            // Visibility is set in both branches. A recycled row may still show the line container
            // from its previous item.
            val list = single.proximityLines
            if (list != null) {
                // The lines go through Tools.removeDoublonsByMode with Modes.TRAIN before each is
                // wrapped in a ModeLineItem.
                val lines = Tools.removeDoublonsByMode(list, Modes.TRAIN).map { ModeLineItem(line = it) }
                viewBinding.root.findViewById<ModesLinesFlowLayout>(R.id.connected_lines_flow_layout).setItems(lines)
                viewBinding.root.findViewById<LinearLayout>(R.id.connected_line_container).visibility = View.VISIBLE
            } else {
                viewBinding.root.findViewById<LinearLayout>(R.id.connected_line_container).visibility = View.GONE
            }
            // Puts equal top and bottom margins of 8 dp, converted to pixels, on the row. The cast
            // holds because the root was inflated against the RecyclerView parent.
            with(viewBinding.root.context.dp2px(8)) {
                (viewBinding.root.layoutParams as RecyclerView.LayoutParams).setMargins(0, this, 0, this)
            }
        }
        bindEvents { item, viewBinding ->
            viewBinding.itemContainer.setOnClickListener { listener.onProximityItemClick(item()) }
        }
    }

private fun guidingDelegate(listener: HomeItemInteraction) =
    AdapterDelegateDataBuilder<GuidingRoadMapJourney, HomeItem, HomeBottomSheetItemGuidingRoadmapBinding>().apply {
        // Inflates the guiding roadmap row without attaching it.
        bindBinding { layoutInflater, viewGroup ->
            HomeBottomSheetItemGuidingRoadmapBinding.inflate(
                layoutInflater,
                viewGroup,
                false
            )
        }
        whenViewMatches { viewType == HomeItem.GUIDING_ROADMAP_HOME }
        // GuidingRoadmapBinder fills the row. The whole container forwards taps to
        // onGuidingRoadMapItemClick.
        bindLayout(GuidingRoadmapBinder)
        bindEvents { item, viewBinding ->
            viewBinding.itemContainer.setOnClickListener { listener.onGuidingRoadMapItemClick(item()) }
        }
    }

private fun favoriteLineDelegate(listener: HomeItemInteraction) =
    AdapterDelegateBuilder<FavoriteLine, HomeItem, HomeBottomSheetItemFavoriteLineBinding>().apply {
        bindBinding { layoutInflater, viewGroup -> HomeBottomSheetItemFavoriteLineBinding.inflate(layoutInflater, viewGroup, false) }
        whenViewMatches { viewType == HomeItem.FAVORITE_LINE_HOME }
        bindLayout { item, viewBinding, _ ->
            // The line with the warning of its first disruption, then one row a disruption; rows of a recycled card
            // are cleared first.
            with(viewBinding.lineDisruptionView) {
                // With no disruptions, firstOrNull passes null, and the loop below adds no rows to
                // the cleared container.
                favoriteLineInfo.build(item.item.line, item.item.disruptions.firstOrNull())
                favoriteLineDisruptions.removeAllViews()
                item.item.disruptions.forEach { disruption ->
                    val row = LayoutInflater.from(root.context).inflate(R.layout.disruptions_states_fav_line_disruptions_item_disruption_layout, favoriteLineDisruptions, false)
                    row.findViewById<TextView>(R.id.disruption_name).text = disruption.title
                    row.findViewById<ImageView>(R.id.disruption_icon).setImageResource(disruption.drawable)
                    favoriteLineDisruptions.addView(row)
                }
            }
        }
        // Only the card root is clickable; the disruption rows have no handlers of their own.
        bindEvents { item, viewBinding ->
            viewBinding.lineDisruptionView.root.setOnClickListener { listener.onFavoriteLineItemClick(item()) }
        }
    }


/**
 * Like the active trips card, this card nests a pager inside the row.
 */
private fun proposedTripsDelegate(listener: HomeItemInteraction): AdapterDelegateDataBuilder<ProposedTrip, HomeItem, HomeBottomSheetItemProposedTripsBinding> =
    AdapterDelegateDataBuilder<ProposedTrip, HomeItem, HomeBottomSheetItemProposedTripsBinding>().apply {
        bindBinding { layoutInflater, viewGroup -> HomeBottomSheetItemProposedTripsBinding.inflate(layoutInflater, viewGroup, false) }
        whenViewMatches { viewType == HomeItem.PROPOSED_TRIPS_HOME }
        bindLayout { item, viewBinding, _ ->
            with(viewBinding.root) {
                // set the trip to the binding
                viewBinding.setData(item)

                // A new trip adapter is made on every bind, so a rebound card never keeps an older
                // item's trips. Taps on a trip go to onTripItemClick with the tapped trip.
                val tripAdapter = context.ridesharingTripAdapter {
                    listener.onTripItemClick(it)
                }

                viewBinding.viewPager.apply {
                    adapter = tripAdapter
                    tripAdapter.setItems(item.ads.take(MAX_COUNT_TRAJETS))
                    // With clipping off, neighbour pages can be drawn outside the padding and show
                    // at the edge.
                    clipToPadding = false
                    clipChildren = false
                    offscreenPageLimit = MAX_COUNT_TRAJETS

                    // As an example, if these resolve to 16 px and 4 px, the transformer below
                    // moves the next page (position 1) 20 px to the left and the previous page
                    // (position -1) 20 px to the right.
                    val nextItemVisibleOffsetDimension: Int = context.resources.getDimensionPixelOffset(R.dimen.dp_16)
                    val currentItemHorizontalMarginDimension: Int = context.resources.getDimensionPixelOffset(R.dimen.dp_4)

                    // Shift the pages so that the next one peeks in
                    setPageTransformer { page, position ->
                        page.translationX = -(currentItemHorizontalMarginDimension + nextItemVisibleOffsetDimension) * position
                    }
                }

                // The tab configuration lambda sets nothing, so attach makes one tab per page with
                // no text or icon. The mediator keeps the tab selection and the pager in step.
                TabLayoutMediator(
                    viewBinding.tabLayout,
                    viewBinding.viewPager
                ) { _, _ -> }.attach()

                // Same 8 dp top and bottom row margins as the proximity card.
                with(viewBinding.root.context.dp2px(8)) {
                    (viewBinding.root.layoutParams as RecyclerView.LayoutParams).setMargins(0, this, 0, this)
                }
            }
        }
        // The propose button sends the whole card item to onCreateTripClick.
        bindEvents { item, viewBinding ->
            viewBinding.ButtonProposeTrip.setOnClickListener { listener.onCreateTripClick(item()) }
        }
    }

/**
 * No bindEvents is set here; taps on trips are handled by ActiveTripsPagerAdapter, which receives
 * the listener.
 */
private fun activeTripsDelegate(listener: HomeItemInteraction): AdapterDelegateDataBuilder<ActiveWeek, HomeItem, HomeBottomSheetItemActiveTripsBinding> =
    AdapterDelegateDataBuilder<ActiveWeek, HomeItem, HomeBottomSheetItemActiveTripsBinding>().apply {
        bindBinding { layoutInflater, viewGroup -> HomeBottomSheetItemActiveTripsBinding.inflate(layoutInflater, viewGroup, false) }
        whenViewMatches { viewType == HomeItem.ACTIVE_TRIPS_HOME }
        bindLayout { item, viewBinding, _ ->
            with(viewBinding.root) {
                // set the active trips to the binding
                viewBinding.setData(item)

                // set the date of the trips
                viewBinding.date.text = DateTools.getReadableDateAsString(
                    item.day, "yyyy-MM-dd",
                    resources.getString(R.string.active_trip_date_time_format), context
                )

                // pageMargin and setupWithViewPager are ViewPager APIs, so the space between pages
                // comes from the pager, not from a transformer. A new pager adapter is created on
                // every bind.
                val pageMargin = resources.getDimensionPixelOffset(R.dimen.dp_8)
                viewBinding.pager.pageMargin = pageMargin

                viewBinding.pager.adapter = ActiveTripsPagerAdapter(context, item.journeys, listener)
                viewBinding.tabLayout.setupWithViewPager(viewBinding.pager)
            }
        }
    }

/**
 * Reuses the schedules screen's next-departure binding, pointed at the views of
 * lineDisruptionView.
 */
private fun favoriteScheduleDelegate(listener: HomeItemInteraction, inflater: LayoutInflater): AdapterDelegateBuilder<FavoriteSchedule, HomeItem, HomeBottomSheetItemFavoriteScheduleBinding> =
    AdapterDelegateBuilder<FavoriteSchedule, HomeItem, HomeBottomSheetItemFavoriteScheduleBinding>().apply {
        bindBinding { layoutInflater, viewGroup -> HomeBottomSheetItemFavoriteScheduleBinding.inflate(layoutInflater, viewGroup, false) }
        whenViewMatches { viewType == HomeItem.FAVORITE_SCHEDULE_HOME }
        // Filling the views is delegated to bindFavoriteNextDeparture.
        bindLayout { item, viewBinding, _ ->
            with(viewBinding.lineDisruptionView) {
                FavoriteNextDeparturesV2GenericAdapterDelegate.bindFavoriteNextDeparture(
                    favorite = item.favoriteSchedule,
                    nextDeparture = item.nextDeparture,
                    lineModeIconView = this.modeIconView,
                    lineInfoLayout = this.lineInfoLayout,
                    stopName = this.stopName,
                    toLabel = this.toLabel,
                    toValue = this.toValue,
                    realTimeLayout = this.realtimeLayout,
                    favoriteStopArea = this.favoriteStopArea,
                    cityStopArea = this.cityStopArea,
                    showScheduleGroup = this.showScheduleGroup,
                    menu = this.menu,
                    inflater = inflater,
                )
            }
            // Same 8 dp top and bottom margins as the other cards.
            viewBinding.root.context.dp2px(8).let { margins ->
                (viewBinding.root.layoutParams as RecyclerView.LayoutParams).setMargins(0, margins, 0, margins)
            }

            // Apply options if needed
            item.cardOptions?.applyOptionsToView(viewBinding.itemContainer)
        }
        // The card root and its menu button call two different callbacks with the same item.
        bindEvents { item, viewBinding ->
            // Set listener on lineDisruptionView
            viewBinding.lineDisruptionView.root.setOnClickListener {
                listener.onFavoriteScheduleItemClick(item())
            }

            // set listener on menu
            with(viewBinding.lineDisruptionView) {
                // The menu button is looked up by id under the card root.
                root.findViewById<AppCompatImageButton>(R.id.menu).setOnClickListener {
                    listener.onFavoriteScheduleMenuItemClick(item())
                }
            }
        }
    }

/**
 * viewLifecycleOwner comes from homeAdapter and is set on each binding.
 */
private fun userJourneyTodDelegate(
    listener: HomeItemInteraction,
    viewLifecycleOwner: LifecycleOwner,
) =
    AdapterDelegateDataBuilder<UserJourneyTod, HomeItem, HomeBottomSheetItemUserJourneyTodBinding>().apply {
        bindBinding { layoutInflater, viewGroup -> HomeBottomSheetItemUserJourneyTodBinding.inflate(layoutInflater, viewGroup, false) }
        whenViewMatches { viewType == HomeItem.USER_JOURNEY_TOD }
        // setData hands the item to the data-binding layout, which fills its views from it.
        bindLayout { item, viewBinding, _ ->
            viewBinding.setData(item)
            item.cardOptions?.applyOptionsToView(viewBinding.itemContainer)
            // Data binding observes LiveData in a layout only when a lifecycle owner is set. This
            // check assigns the owner once per binding and leaves it alone on later binds.
            if (viewBinding.lifecycleOwner == null) {
                viewBinding.lifecycleOwner = viewLifecycleOwner
            }
        }
        bindEvents { item, viewBinding ->
            viewBinding.itemContainer.setOnClickListener { listener.onUserJourneyTodClick(item()) }
            // The live section has its own container and its own callback, separate from the card
            // tap above.
            viewBinding.liveLayout.itemContainer.setOnClickListener { listener.onUserJourneyLiveTodClick(item()) }
        }
    }

/**
 * Binding only applies the card options; when cardOptions is null nothing changes.
 */
private fun bookingDelegate(listener: HomeItemInteraction) =
    AdapterDelegateDataBuilder<BookingItem, HomeItem, HomeBottomSheetItemBookingBinding>().apply {
        bindBinding { layoutInflater, viewGroup -> HomeBottomSheetItemBookingBinding.inflate(layoutInflater, viewGroup, false) }
        whenViewMatches { viewType == HomeItem.BOOKING_HOME }
        bindLayout { item, viewBinding, _ ->
            item.cardOptions?.applyOptionsToView(viewBinding.itemContainer)
        }
        bindEvents { item, viewBinding ->
            viewBinding.itemContainer.setOnClickListener { listener.onBookingItemClick(item()) }
        }
    }

/**
 * Built with AdapterDelegateBuilder and registered through withView, like proximity, favorite line
 * and favorite schedule.
 */
private fun networkPlansShortcutDelegate(listener: HomeItemInteraction) =
    AdapterDelegateBuilder<NetworkMapsShortcut, HomeItem, HomeBottomSheetItemNetworkPlansShortcutBinding>().apply {
        bindBinding(NetworkPlansShortcutInflater)
        // Unlike the other delegates, this one matches on the item's class, not on a viewType
        // constant.
        whenViewMatches { this is NetworkMapsShortcut }
        bindLayout(NetworkPlansShortcutBinder)
        // The item is ignored. Each button sends a fixed source: the general layout sends
        // SCHEMATIC, the local button LOCAL, and the regional button REGIONAL.
        bindEvents { _, viewBinding ->
            with(viewBinding) {
                generalPlansLayout.setOnClickListener { listener.onNetworkMapsShortcutItemClicked(PlanInfo.Source.SCHEMATIC) }
                localPlansButton.setOnClickListener { listener.onNetworkMapsShortcutItemClicked(PlanInfo.Source.LOCAL) }
                regionalPlansButton.setOnClickListener { listener.onNetworkMapsShortcutItemClicked(PlanInfo.Source.REGIONAL) }
            }

        }
    }

//endregion
