/*
 * Builds and maintains the ordered list of cards shown in the home bottom sheet. The network
 * layout supplies a list of card names, which becomes homePanelOrderItems. For each card, a loader
 * fetches data through injected use cases and managers, on viewModelScope or on the private scope.
 * The loader then removes that card's old rows from the current list and adds the new ones.
 * updateHomeItemList, or an inline copy of its steps, regroups everything in card order, applies
 * card options and publishes through _bottomSheetList. Cards the when-blocks do not name are
 * loaded, filtered and styled by the injected HomeItemDelegate list. onCleared cancels parentJob
 * and detaches the forever observer.
 */
package com.`is`.android.views.home.bottomsheet

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.calberio.core.data.type.ColorResource
import com.calberio.core.feature.home.HomeItem
import com.calberio.core.feature.home.HomeItemDelegate
import com.calberio.core.util.AccessibilityHelper
import com.calberio.core.util.Feature
import com.calberio.core.util.adapters.AdapterDelegateDataBuilder
import com.calberio.core.util.coroutines.task
import com.calberio.core.util.hasFeature
import com.calberio.core.util.location.FusedLocationClient
import com.calberio.log.Timber
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.sdk.data.commons.Resource
import com.calberio.sdk.data.commons.SingleLiveEvent
import com.calberio.sdk.data.commons.Status
import com.calberio.sdk.result.CoroutinesDispatcherProvider
import com.calberio.sdk.result.Event
import com.`is`.android.R
import com.`is`.android.data.banners.model.Banner
import com.`is`.android.data.ridesharing.RidesharingAd
import com.`is`.android.data.ridesharing.startTime
import com.`is`.android.domain.aroundme.Proximity
import com.`is`.android.domain.disruptions.Disruption
import com.`is`.android.domain.disruptions.LineTimeSortedLinesDisruptions
import com.`is`.android.domain.disruptions.LinesDisruption
import com.`is`.android.domain.favorites.journey.FavoriteJourney
import com.`is`.android.domain.favorites.journey.datasource.LegacyFavoriteJourneyManager
import com.`is`.android.domain.favorites.schedules.datasource.FavoriteNextDeparture
import com.`is`.android.domain.network.NetworkLayoutOptions
import com.`is`.android.domain.network.location.line.LineManager
import com.`is`.android.domain.poi.POI
import com.`is`.android.domain.poi.recent.RecentQueriesManager
import com.`is`.android.domain.trip.results.step.Step
import com.`is`.android.domain.usecases.GetActiveWeekUseCase
import com.`is`.android.domain.usecases.GetBookingsUseCase
import com.`is`.android.domain.usecases.GetFavoriteDisruptionsUseCase
import com.`is`.android.domain.usecases.GetFavoriteJourneyTrafficAlertingUseCase
import com.`is`.android.domain.usecases.GetFavoriteNextDepartureUseCase
import com.`is`.android.domain.usecases.GetGeneralDisruptionUseCase
import com.`is`.android.domain.usecases.GetHomeTodUserJourneysUseCase
import com.`is`.android.domain.usecases.GetProximityUseCase
import com.`is`.android.domain.usecases.GetRidesharingAdsUseCase
import com.`is`.android.domain.usecases.GetTodLiveUserJourneysUseCase
import com.`is`.android.domain.user.datasource.UserManager
import com.`is`.android.favorites.domain.ISAddress
import com.`is`.android.favorites.domain.ISPlace
import com.`is`.android.favorites.domain.favorites.FavoritesManagerImpl
import com.`is`.android.favorites.repository.local.db.entity.FavoritePlace
import com.`is`.android.favorites.repository.local.domain.IFavoritePlace
import com.`is`.android.favorites.repository.remote.api.request.FavoritePlaceRequest
import com.`is`.android.sharedextensions.getNextValue
import com.`is`.android.sharedextensions.switchMap
import com.`is`.android.tools.MapTools
import com.`is`.android.tools.date.DateTools
import com.`is`.android.views.disruptions.states.model.DisruptionsStatesFavLineDisruptionsAdapterItem
import com.`is`.android.views.guiding.geofencing.GuidingManager
import com.`is`.android.views.home.bottomsheet.adapter.ActiveWeek
import com.`is`.android.views.home.bottomsheet.adapter.BookingItem
import com.`is`.android.views.home.bottomsheet.adapter.DisruptionHeader
import com.`is`.android.views.home.bottomsheet.adapter.DisruptionHomeItem
import com.`is`.android.views.home.bottomsheet.adapter.Favorite
import com.`is`.android.views.home.bottomsheet.adapter.FavoriteHeader
import com.`is`.android.views.home.bottomsheet.adapter.FavoriteLine
import com.`is`.android.views.home.bottomsheet.adapter.FavoriteLineHeader
import com.`is`.android.views.home.bottomsheet.adapter.FavoriteSchedule
import com.`is`.android.views.home.bottomsheet.adapter.FavoriteScheduleHeader
import com.`is`.android.views.home.bottomsheet.adapter.GuidingRoadMapJourney
import com.`is`.android.views.home.bottomsheet.adapter.HomeProximity
import com.`is`.android.views.home.bottomsheet.adapter.IncomingTripsItemHeader
import com.`is`.android.views.home.bottomsheet.adapter.Info
import com.`is`.android.views.home.bottomsheet.adapter.InfoHeader
import com.`is`.android.views.home.bottomsheet.adapter.Journey
import com.`is`.android.views.home.bottomsheet.adapter.JourneyHeader
import com.`is`.android.views.home.bottomsheet.adapter.NetworkMapsHeader
import com.`is`.android.views.home.bottomsheet.adapter.NetworkMapsShortcut
import com.`is`.android.views.home.bottomsheet.adapter.OngoingTripsItemHeader
import com.`is`.android.views.home.bottomsheet.adapter.ProposedTrip
import com.`is`.android.views.home.bottomsheet.adapter.ProposedTripsHeader
import com.`is`.android.views.home.bottomsheet.adapter.ProximityHeader
import com.`is`.android.views.home.bottomsheet.adapter.Recent
import com.`is`.android.views.home.bottomsheet.adapter.UnsetFavorite
import com.`is`.android.views.home.bottomsheet.adapter.UserJourneyTod
import com.`is`.android.views.home.bottomsheet.adapter.UserJourneyTodHeader
import com.ncapdevi.fragnav.NavigationFragment
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException
import java.util.Date
import java.util.HashMap
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Only the context, a location client and the delegates come through the constructor. Every other
 * dependency is a Koin inject() delegate, resolved the first time it is read; for several of them
 * that first read happens from init through initCardTypes.
 */
class HomeBottomSheetViewModel(private val applicationContext: Context, val locationService: FusedLocationClient, private val delegates: List<HomeItemDelegate>) : ViewModel(), KoinComponent {

    /**
     * Holds the whole sheet, already grouped in card order. Each update reads this value, changes
     * a copy, and writes a new list back. The value starts as an empty list.
     */
    internal val _bottomSheetList = MutableLiveData<List<HomeItem>>(emptyList())
    /**
     * Falls back to an empty list, so callers can copy and filter the result without null checks.
     */
    fun getHomeItems() = _bottomSheetList.value ?: emptyList()
    val bottomSheetList: LiveData<List<HomeItem>>
        get() = _bottomSheetList

    private val _bottomBarNotification = MutableLiveData<Event<Pair<Int, Int>>>()
    val bottomBarNotification: LiveData<Event<Pair<Int, Int>>>
        get() = _bottomBarNotification

    /**
     * Built once, in getFavoriteDestinations, by switchMap over favoritePlacesRefreshSwitch. It is
     * kept in a field so that onCleared can detach favoriteDestinationsObserver from it.
     */
    private var favoriteDestinations: LiveData<Resource<List<IFavoritePlace<Any>>>>? = null
    private var favoriteDestinationsObserver: Observer<Resource<List<IFavoritePlace<Any>>>>? = null
    private var guidingStepIndex: LiveData<Int>? = null
    private var guidingStepIndexObserver: Observer<Int>? = null
    /**
     * The current one-minute polling loop. It is replaced by each
     * startFavoriteNextDeparturesPolling call and cancelled by stopFavoriteNextDeparturesPolling.
     */
    private var favoriteNextDepartureJob: Job? = null

    private val location: FusedLocationClient by inject()

    internal val accessibilityHelper: AccessibilityHelper by inject()
    internal val favoriteDisruptions: GetFavoriteDisruptionsUseCase by inject()
    internal val proximities: GetProximityUseCase by inject()
    internal val favoriteNextDepartures: GetFavoriteNextDepartureUseCase by inject()
    internal val disruptions: GetGeneralDisruptionUseCase by inject()
    internal val todUserJourneys: GetHomeTodUserJourneysUseCase by inject()
    internal val todLiveUserJourney: GetTodLiveUserJourneysUseCase by inject()
    internal val hasJourneyTrafficAlertingUseCase: GetFavoriteJourneyTrafficAlertingUseCase by inject()

    private val appNetworkManager: AppNetworkManager by inject()
    private val lineManager: LineManager by inject()
    internal val favoriteManager: FavoritesManagerImpl by inject()
    private val legacyFavoriteJourneyManager: LegacyFavoriteJourneyManager by inject()
    private val guidingManager: GuidingManager by inject()
    private val recentQueriesManager: RecentQueriesManager by inject()
    internal val dispatcherProvider: CoroutinesDispatcherProvider by inject()
    internal val userManager: UserManager by inject()
    internal val bookingsUseCase: GetBookingsUseCase by inject()
    internal val ridesharingAdsUseCase: GetRidesharingAdsUseCase by inject()
    internal val activeWeekUseCase: GetActiveWeekUseCase by inject()

    /**
     * Parent of scope and of every polling job. Cancelling it in onCleared stops all of them,
     * while viewModelScope tasks are cancelled by ViewModel itself.
     */
    private val parentJob = Job()
    /**
     * Uses dispatcherProvider.computation by default. Most launches below override it with io or
     * main. Building this field reads dispatcherProvider, which resolves that injection during
     * construction.
     */
    private val scope = CoroutineScope(dispatcherProvider.computation + parentJob)

    /**
     * Selects the store for recent searches: recentQueriesManager when false, Feature.Search when
     * true. It is read by getRecentItemsList and removeRecent.
     */
    private val hasNewSearch: Boolean by lazy { applicationContext.hasFeature(Feature.Search) }

    /**
     * Assigned in initCardTypes during init. It decides both which loaders run and the order in
     * which cards appear, because every publish path flatMaps over it.
     */
    internal lateinit var homePanelOrderItems: List<NetworkLayoutOptions.HomeCard>

    /**
     * Concatenates each delegate's adapter builders, keeping the order of the delegates list.
     */
    fun getCustomDelegates(fragment: NavigationFragment): List<AdapterDelegateDataBuilder<out HomeItem, HomeItem, out ViewDataBinding>> = delegates.map { it.getCustomDelegates(fragment) }.flatten()

    /**
     * Each call() makes the switchMap in getFavoriteDestinations query
     * favoriteManager.favoritePlaces again. This is how favorites are reloaded after they are
     * added or removed, and on refreshCards.
     */
    internal val favoritePlacesRefreshSwitch = SingleLiveEvent<Void>()
    /**
     * The last favorites data seen by the observer, or null before the first emission.
     * addAsyncAlertingToEligibleJourneys reads it so it can avoid a second request.
     */
    internal var favoritePlaces: List<IFavoritePlace<Any>>? = null

    /**
     * Ensures alerting is requested only once per ViewModel, although getSavedRoadMapJourneys runs
     * on every refreshCards.
     */
    private var requestedJourneyAlerting = false

    /**
     * Kotlin runs this block in declaration order. It therefore sees the fields above it,
     * including favoritePlacesRefreshSwitch, which getFavoriteDestinations uses.
     * addFavoriteExceptionHandler, declared below, is still unset at this point, so nothing
     * reached from initCardTypes may use it.
     */
    init {
        initCardTypes()
    }

    /**
     * Logs failures from addToFavoriteDestination, including the IOExceptions it throws on a
     * failed save, instead of letting them reach the default handler.
     */
    private val addFavoriteExceptionHandler = CoroutineExceptionHandler { _, throwable -> Timber.e(throwable) }

    private fun initCardTypes() {

        val homePanelCardsOnNetwork = appNetworkManager.network.layouts.homePanel
        // Maps each configured name onto the HomeCard enum by name. A name with no enum constant
        // is logged and dropped. For example, [NEAR_STOPAREAS, X] becomes [NEAR_STOPAREAS].
        homePanelOrderItems = homePanelCardsOnNetwork.mapNotNull { homeCardName ->
            try {
                NetworkLayoutOptions.HomeCard.valueOf(homeCardName.name)
            } catch (e: Exception) {
                Timber.w(e)
                null
            }
        }
        // If the layout lists no cards, or none of the names is known, the sheet falls back to
        // ongoing trips followed by favorite places.
        if (homePanelCardsOnNetwork.isEmpty() || homePanelOrderItems.isEmpty()) {
            homePanelOrderItems = listOf(NetworkLayoutOptions.HomeCard.ONGOING_TRIPS, NetworkLayoutOptions.HomeCard.FAVOURITE_PLACES)
        }

        // Starts one loader per card, in layout order. The loaders publish independently and in
        // any order, and each publish regroups the list, so the cards still end up in layout
        // order.
        homePanelOrderItems.forEach { homeCard ->
            when (homeCard) {
                // Ongoing trips combine two sources: the current guiding step and the bookings
                // from bookingsUseCase.
                NetworkLayoutOptions.HomeCard.ONGOING_TRIPS -> {
                    getGuidingRoadMapItems()
                    getOngoingBookings()
                }
                NetworkLayoutOptions.HomeCard.INCOMING_TRIPS -> getIncomingBookings()
                NetworkLayoutOptions.HomeCard.FAVOURITE_PLACES -> getFavoriteDestinations()
                NetworkLayoutOptions.HomeCard.SAVED_ROADMAPS -> getSavedRoadMapJourneys()
                NetworkLayoutOptions.HomeCard.GENERAL_DISRUPTIONS -> getGeneralDisruptions()
                NetworkLayoutOptions.HomeCard.FAVOURITE_LINE_DISRUPTIONS -> getFavoriteLinesDisruptions()
                NetworkLayoutOptions.HomeCard.FAVOURITE_SCHEDULE_DISRUPTIONS -> getFavoritesDisruptions()
                NetworkLayoutOptions.HomeCard.FAVOURITE_SCHEDULES -> getFavoritesSchedules()
                NetworkLayoutOptions.HomeCard.FAVOURITE_NEAR_SCHEDULES -> getNearFavoritesSchedules()
                NetworkLayoutOptions.HomeCard.NEAR_STOPAREAS -> getProximities()
                NetworkLayoutOptions.HomeCard.TOD_TRIPS -> getTodUserJourneys()
                NetworkLayoutOptions.HomeCard.PROPOSED_RIDESHARING_TRIPS -> getProposedTrips()
                NetworkLayoutOptions.HomeCard.ACTIVE_RIDESHARING_TRIPS -> getRidesharingUserJourneys()
                NetworkLayoutOptions.HomeCard.NETWORK_MAPS -> getNetworkMaps()
                else -> {
                    // Any card without its own branch goes to the delegates. getDelegatedItems
                    // runs every delegate, so with two such cards each delegate loads twice.
                    getDelegatedItems()
                }
            }
        }
    }

    private fun getDelegatedItems() {
        // Each delegate's load runs in its own viewModelScope task, so one delegate failing or
        // lagging does not hold up the others.
        delegates.forEach { delegate ->
            viewModelScope.task<List<HomeItem>> { HomeBottomSheetViewModelGetDelegatedItemsLambda(delegate, this@HomeBottomSheetViewModel)(this) }
        }
    }

    /**
     * Applies [changeList] to the current items, then regroups them in the home card order
     * and publishes the result.
     */
    private fun updateHomeItemList(changeList: MutableList<HomeItem>.() -> Unit) {
        // The copy ensures the change lambda never mutates the list the LiveData still holds.
        val homeItems = ArrayList(getHomeItems())
        changeList(homeItems)
        // Rebuilds the list one card at a time in homePanelOrderItems order. Rows that no
        // configured card claims are dropped here, so a loader whose card is missing from the
        // layout adds nothing visible.
        val newList = homePanelOrderItems.flatMap { homeCard -> filterHomeItemForHomeCard(homeCard, homeItems) }.toMutableList()
        // With accessibility on, every header row is removed from the published list; the items
        // themselves remain.
        if (accessibilityHelper.isAccessibilityOn()) {
            newList.removeAll { item -> item is HomeItem.Header }
        }
        // Must run after grouping, since card options depend on each row's final neighbours.
        setCardOptions(newList)
        // LiveData.setValue must be called on the main thread, so callers reach this method from
        // main-dispatcher code.
        _bottomSheetList.value = newList
    }

    /**
     * Returns the rows of list that belong to homeCard, in their current order. This works as a
     * fixed mapping from row types to cards.
     */
    internal fun filterHomeItemForHomeCard(homeCard: NetworkLayoutOptions.HomeCard, list: List<HomeItem>): List<HomeItem> {
        return list.filter { item ->
            when (homeCard) {
                // Bookings are split by status: ONGOING rows go under ongoing trips and CONFIRMED
                // rows under incoming trips. Bookings with any other status match neither card.
                NetworkLayoutOptions.HomeCard.ONGOING_TRIPS -> item is OngoingTripsItemHeader || item is GuidingRoadMapJourney || (item is BookingItem && item.status == BookingItem.Status.ONGOING)
                NetworkLayoutOptions.HomeCard.INCOMING_TRIPS -> item is IncomingTripsItemHeader || (item is BookingItem && item.status == BookingItem.Status.CONFIRMED)
                NetworkLayoutOptions.HomeCard.FAVOURITE_PLACES -> item is FavoriteHeader || item is Favorite || item is UnsetFavorite || item is Recent
                NetworkLayoutOptions.HomeCard.SAVED_ROADMAPS -> item is JourneyHeader || item is Journey
                NetworkLayoutOptions.HomeCard.GENERAL_DISRUPTIONS -> item is DisruptionHeader || item is DisruptionHomeItem
                // Both disruption cards claim the same FavoriteLine rows.
                NetworkLayoutOptions.HomeCard.FAVOURITE_LINE_DISRUPTIONS, NetworkLayoutOptions.HomeCard.FAVOURITE_SCHEDULE_DISRUPTIONS -> item is FavoriteLineHeader || item is FavoriteLine
                NetworkLayoutOptions.HomeCard.FAVOURITE_NEAR_SCHEDULES, NetworkLayoutOptions.HomeCard.FAVOURITE_SCHEDULES -> item is FavoriteScheduleHeader || item is FavoriteSchedule
                NetworkLayoutOptions.HomeCard.NEAR_STOPAREAS -> item is ProximityHeader || item is HomeProximity
                NetworkLayoutOptions.HomeCard.TOD_TRIPS -> item is UserJourneyTodHeader || item is UserJourneyTod
                NetworkLayoutOptions.HomeCard.PROPOSED_RIDESHARING_TRIPS -> item is ProposedTripsHeader || item is ProposedTrip
                NetworkLayoutOptions.HomeCard.ACTIVE_RIDESHARING_TRIPS -> item is ActiveWeek
                NetworkLayoutOptions.HomeCard.NETWORK_MAPS -> item is NetworkMapsShortcut || item is NetworkMapsHeader
                else -> {
                    // A delegate whose homePanelName matches the card name must exist, because
                    // first() throws NoSuchElementException when nothing matches.
                    val delegate = delegates.first { it.homePanelName.name == homeCard.name }
                    delegate.getFilter(item)
                }
            }
        }
    }

    /**
     * Runs on the io dispatcher and returns only Recent rows. It fills the slots the favorites
     * leave free, out of MAX_NUMBER_OF_FAVORITES.
     */
    private suspend fun getRecentItemsList(currList : List<HomeItem>) = withContext(dispatcherProvider.io) {
        val list = ArrayList<HomeItem>()
        val favoritesCount = currList.count { it is UnsetFavorite || it is Favorite }
        // Example: 3 Favorite and 1 UnsetFavorite rows take 4 of the 5 slots, leaving 1 recent
        // item.
        val recentItemsCount = MAX_NUMBER_OF_FAVORITES - favoritesCount
        // No free slots, so no recents are shown.
        if (recentItemsCount <= 0) return@withContext list
        val currentFavoritePlaces = currList.filterIsInstance(Favorite::class.java)
        if (!hasNewSearch) {
            // Asks for the full cap, so that dropping recents that are already favorites can still
            // leave enough to fill the free slots.
            val items = recentQueriesManager.getRecentQueries(appNetworkManager.id, MAX_NUMBER_OF_FAVORITES)
            // A recent entry is skipped when some Favorite row has the same id. take() then keeps
            // the first entries that remain.
            items.filter { recent ->
                currentFavoritePlaces.none { favorite ->
                    favorite.id == recent.data.id
                }
            }.take(recentItemsCount)
                .forEach { list.add(Recent(it.data.nameAndCity, it)) }
        } else {
            // The Search feature store is compared by id the same way. Its entries are converted
            // with POI.fromNewPoi, so every Recent row carries a POI in either mode.
            val items = Feature.Search.getRecentItems(applicationContext, MAX_NUMBER_OF_FAVORITES)
            items.filter { recent ->
                currentFavoritePlaces.none { favorite ->
                    favorite.id == recent.id
                }
            }.take(recentItemsCount)
                .forEach { list.add(Recent(it.name, POI.fromNewPoi(it))) }
        }
        return@withContext list
    }

    /**
     * Reloads every configured card. It matches initCardTypes, except that favorite places are
     * refreshed through favoritePlacesRefreshSwitch.
     */
    fun refreshCards() {
        homePanelOrderItems.forEach { homeCard ->
            when (homeCard) {
                NetworkLayoutOptions.HomeCard.ONGOING_TRIPS -> {
                    getGuidingRoadMapItems()
                    getOngoingBookings()
                }
                NetworkLayoutOptions.HomeCard.INCOMING_TRIPS -> getIncomingBookings()
                // Calling getFavoriteDestinations again would overwrite the observer fields,
                // leaving the earlier forever observer registered where onCleared could not remove
                // it.
                NetworkLayoutOptions.HomeCard.FAVOURITE_PLACES -> favoritePlacesRefreshSwitch.call()
                NetworkLayoutOptions.HomeCard.GENERAL_DISRUPTIONS -> getGeneralDisruptions()
                NetworkLayoutOptions.HomeCard.SAVED_ROADMAPS -> getSavedRoadMapJourneys()
                NetworkLayoutOptions.HomeCard.FAVOURITE_LINE_DISRUPTIONS -> getFavoriteLinesDisruptions()
                NetworkLayoutOptions.HomeCard.FAVOURITE_SCHEDULE_DISRUPTIONS -> getFavoritesDisruptions()
                NetworkLayoutOptions.HomeCard.FAVOURITE_SCHEDULES -> getFavoritesSchedules()
                NetworkLayoutOptions.HomeCard.FAVOURITE_NEAR_SCHEDULES -> getNearFavoritesSchedules()
                NetworkLayoutOptions.HomeCard.NEAR_STOPAREAS -> getProximities()
                NetworkLayoutOptions.HomeCard.TOD_TRIPS -> getTodUserJourneys()
                NetworkLayoutOptions.HomeCard.PROPOSED_RIDESHARING_TRIPS -> getProposedTrips()
                NetworkLayoutOptions.HomeCard.ACTIVE_RIDESHARING_TRIPS -> getRidesharingUserJourneys()
                NetworkLayoutOptions.HomeCard.NETWORK_MAPS -> getNetworkMaps()
                else -> {
                    getDelegatedItems()
                }
            }
        }
    }

    fun startFavoriteNextDeparturesPolling() {
        // Cancels any earlier loop, so that repeated starts leave a single polling loop.
        favoriteNextDepartureJob?.cancel()
        // The job is a child of parentJob, so onCleared also stops the loop. The CoroutineScope
        // built from it has no dispatcher of its own.
        favoriteNextDepartureJob = Job(parentJob).also { job ->
            CoroutineScope(job).launch {
                // Each tick launches getFavoritesSchedules on scope, as a separate job. Cancelling
                // the loop therefore stops later ticks, but not a fetch that has already started.
                while (isActive) {
                    getFavoritesSchedules()
                    // 60_000 ms is one minute between reloads.
                    delay(60_000L)
                }
            }
        }
    }

    fun stopFavoriteNextDeparturesPolling() {
        // The cancelled job stays in the field; the next start cancels it again, which has no
        // further effect.
        favoriteNextDepartureJob?.cancel()
    }

    override fun onCleared() {
        // Stops every coroutine on scope and every polling loop.
        parentJob.cancel()
        // An observeForever registration is not tied to any lifecycle, so it must be removed
        // explicitly here.
        favoriteDestinationsObserver?.let {
            favoriteDestinations?.removeObserver(it)
        }
        guidingStepIndexObserver?.let {
            guidingStepIndex?.removeObserver(it)
        }
        super.onCleared()
    }

    companion object {
        /**
         * The combined number of favorite, unset favorite and recent rows in the favorite places
         * card.
         */
        const val MAX_NUMBER_OF_FAVORITES = 5
        /**
         * The radius passed to MapTools.isInRadius when filtering the near favorite schedules
         * card.
         */
        const val DISTANCE_MAX_SHOW_FAV_DEPARTURES = 1000
    }

    fun refreshTodJourneys() {
        getTodUserJourneys()
    }

    /**
     * Removes the row and publishes first, then waits for the removal request. Finally it triggers
     * a reload, which rebuilds the favorite places card, recents included, from stored data.
     */
    fun removeFavoriteDestination(item: Favorite): Job {
        return scope.launch(dispatcherProvider.main) {
            getHomeItems().toMutableList().apply {
                // Removes by equals(), so only a row equal to item disappears.
                remove(item)
                val newList = homePanelOrderItems.flatMap { homeCard -> filterHomeItemForHomeCard(homeCard, this) }.toMutableList()
                if (accessibilityHelper.isAccessibilityOn()) {
                    newList.removeAll { it is HomeItem.Header }
                }
                setCardOptions(newList)
                _bottomSheetList.value = newList
            }
            // Suspends until favoriteManager's result passes the not-LOADING test. The reload
            // below therefore runs only after the request has settled.
            favoriteManager.removeFavoritePlace(item.id).getNextValue { it?.status != Status.LOADING }
            favoritePlacesRefreshSwitch.call()
        }

    }

    fun canRecentItemBeAddedToFavorite(item: Recent): Boolean {
        // Compares titles, not ids. Example: a Recent titled "Station" cannot be added while a
        // Favorite titled "Station" is shown.
        return getHomeItems().none { it is Favorite && it.title == item.title }
    }

    fun addToFavoriteDestination(item: Recent): Job {
        return viewModelScope.launch(dispatcherProvider.main + addFavoriteExceptionHandler) {
            // Builds the request from the recent POI, with a star pictogram and the recent item's
            // title as its label.
            val newFavPlace = FavoritePlaceRequest().apply {
                picto = FavoritePlace.Icon.STAR
                label = item.title
                id = item.poi.idWithPrefix
                // ISPlace.Type.fromOrdinal receives item.poi.mode - 1, so POI mode values sit one
                // above the ISPlace.Type ordinals.
                type = ISPlace.Type.fromOrdinal(item.poi.mode -1)
                address = ISAddress().apply {
                    city = item.poi.data.city
                    postCode = item.poi.data.postCode
                    lat = item.poi.data.lat
                    lon = item.poi.data.lon
                    name = item.poi.data.name
                }
            }
            // Suspends until the add request's resource passes the not-LOADING test.
            val newScopedFavoriteDestinations = favoriteManager.addFavoritePlace(newFavPlace).getNextValue { it?.status != Status.LOADING }
            val recentItems = when (newScopedFavoriteDestinations?.status) {
                Status.SUCCESS -> {
                    // On success, favorites are reloaded and the recents are recomputed against
                    // the rows currently shown.
                    favoritePlacesRefreshSwitch.call()
                    getRecentItemsList(getHomeItems())
                }
                // Failure throws, which skips the list update below. addFavoriteExceptionHandler
                // logs the exception.
                Status.ERROR -> throw IOException(newScopedFavoriteDestinations.error?.message)
                else -> throw IOException("Could not save the recent item in favorites")
            }

            // Swaps every Recent row for the new ones and publishes, using the same grouping steps
            // as updateHomeItemList.
            getHomeItems().toMutableList().apply {
                removeAll { it is Recent }
                addAll(recentItems)
                val newList = homePanelOrderItems.flatMap { homeCard -> filterHomeItemForHomeCard(homeCard, this) }.toMutableList()
                if (accessibilityHelper.isAccessibilityOn()) {
                    newList.removeAll { it is HomeItem.Header }
                }
                setCardOptions(newList)
                _bottomSheetList.value = newList
            }
        }
    }

    fun removeRecent(item: Recent): Job {
        return scope.launch(dispatcherProvider.main) {
            // Deletes from the same store that getRecentItemsList reads, so the recomputed list no
            // longer contains the removed entry.
            if (!hasNewSearch) {
                recentQueriesManager.removeItem(item.poi)
            } else {
                Feature.Search.removeRecentItem(applicationContext, item.poi.data.id)
            }
            // Recomputes recents for the free slots. With one entry gone, an older recent can move
            // up into its place.
            val recentItems = getRecentItemsList(getHomeItems())
            getHomeItems().toMutableList().apply {
                removeAll { it is Recent }
                addAll(recentItems)
                val newList = homePanelOrderItems.flatMap { homeCard -> filterHomeItemForHomeCard(homeCard, this) }.toMutableList()
                if (accessibilityHelper.isAccessibilityOn()) {
                    newList.removeAll { it is HomeItem.Header }
                }
                setCardOptions(newList)
                _bottomSheetList.value = newList
            }
        }
    }

    /**
     * The schedule is removed from the list before the removal request completes, by its id: the list may
     * hold a copy with newer departures than the row that was tapped.
     */
    fun removeFavoriteSchedule(item: FavoriteSchedule): Job {
        return scope.launch(dispatcherProvider.main) {
            getHomeItems().toMutableList().apply {
                removeAll { it is FavoriteSchedule && it.favoriteSchedule.id == item.favoriteSchedule.id }
                val newList = homePanelOrderItems.flatMap { homeCard -> filterHomeItemForHomeCard(homeCard, this) }.toMutableList()
                if (accessibilityHelper.isAccessibilityOn()) {
                    newList.removeAll { it is HomeItem.Header }
                }
                setCardOptions(newList)
                _bottomSheetList.value = newList
            }
            // The row has already disappeared from the sheet. No reload follows this request.
            favoriteManager.removeFavoriteSchedule(item.favoriteSchedule.id).getNextValue { it?.status != Status.LOADING }
        }
    }

    private fun getOngoingBookings() {
        viewModelScope.task<Unit> {
            // Every booking is mapped here, whatever its status. The filter later places CONFIRMED
            // bookings under incoming trips.
            val newItems: MutableList<HomeItem> = bookingsUseCase.execute().map { BookingItem.fromBooking(it, applicationContext) }.toMutableList()
            // Clears the ONGOING bookings first, so that bookings which are no longer returned
            // leave the list. updateOngoingTrips then merges the fresh ones.
            updateHomeItemList { removeAll { it is BookingItem && it.status == BookingItem.Status.ONGOING } }
            updateOngoingTrips(newItems)
        }
    }

    private fun getIncomingBookings() {
        viewModelScope.task<Unit> {
            // Reads bookings from the same use case as getOngoingBookings; this loader serves the
            // incoming trips card.
            val newItems = bookingsUseCase.execute().map { BookingItem.fromBooking(it, applicationContext) }
            updateHomeItemList {
                // Drops every CONFIRMED row and any booking whose id is coming back. Example: old
                // [A ongoing, B confirmed] with new [A, C] keeps neither old A nor B, then adds
                // the new A and C.
                removeAll { it is BookingItem && (it.status == BookingItem.Status.CONFIRMED || newItems.any { new -> new.id == it.id }) }
                addAll(newItems)
            }
        }
    }

    /**
     * Merges newItems into the current list and publishes, repeating the grouping steps of
     * updateHomeItemList. Callers use it for bookings and for the guiding step rows.
     */
    private fun updateOngoingTrips(newItems: MutableList<HomeItem>) {
        val oldItems = ArrayList(getHomeItems())
        // Keeps the existing ongoing trips header if there is one, so the card never shows two
        // headers.
        val hasHeader = oldItems.firstOrNull { it is OngoingTripsItemHeader } != null
        // update list for header
        if (hasHeader) newItems.removeAll { it is OngoingTripsItemHeader }
        // add to list, in place of the same bookings shown before
        oldItems.removeAll { old -> old is BookingItem && newItems.any { it is BookingItem && it.id == old.id } }
        // Rows of other cards in newItems, such as CONFIRMED bookings, are added as well. The
        // filter routes them to their own card.
        oldItems.addAll(newItems)

        val newList = homePanelOrderItems.flatMap { homeCard -> filterHomeItemForHomeCard(homeCard, oldItems) }.toMutableList()
        if (accessibilityHelper.isAccessibilityOn()) {
            newList.removeAll { it is HomeItem.Header }
        }
        setCardOptions(newList)
        _bottomSheetList.value = newList

    }

    private fun getFavoriteDestinations() {
        // Each favoritePlacesRefreshSwitch.call() re-queries favoriteManager.favoritePlaces.
        favoriteDestinations = favoritePlacesRefreshSwitch.switchMap {
            favoriteManager.favoritePlaces
        }

        // Caches the data for addAsyncAlertingToEligibleJourneys, then rebuilds the favorite
        // places card from it.
        favoriteDestinationsObserver = object : Observer<Resource<List<IFavoritePlace<Any>>>>{
            override fun onChanged(value: Resource<List<IFavoritePlace<Any>>>) {
                favoritePlaces = value.data
                // A resource with no data builds the card with only its header and recents.
                setFavoritesItems(value.data.orEmpty())
            }
        }

        // The ViewModel has no lifecycle owner, so it observes forever and detaches in onCleared.
        favoriteDestinations?.observeForever(favoriteDestinationsObserver!!)
        // Triggers the first load; until then the switchMap has nothing to map.
        favoritePlacesRefreshSwitch.call()
    }

    private fun getGuidingRoadMapItems() {
        // With no current step index, the guiding rows are removed.
        val index = guidingManager.currentStepIndex.value
        if (index != null) {
            val steps = guidingManager.journey.steps
            // getOrNull gives null when the index is outside steps, or when steps is null, so
            // those cases also clear the guiding rows.
            setGuidingRoadMapItems(steps?.getOrNull(index))
        } else {
            setGuidingRoadMapItems(null)
        }
    }

    @Deprecated("Favorite schedule disruptions are replaced with favorite lines", ReplaceWith("getFavoriteLinesDisruptions()"))
    private fun getFavoritesDisruptions() = scope.launch(dispatcherProvider.io) {
        val linesIds = getFavoriteLines()
        val disrupts = favoriteDisruptions.execute(linesIds)
        val items = filterLineTimeSortedDisruptions(disrupts, linesIds)
        withContext(dispatcherProvider.main) {
            // Publishes on main, because setFavoriteLineItems ends in setValue.
            setFavoriteLineItems(items)
        }
    }

    private fun getFavoriteLinesDisruptions() = scope.launch(dispatcherProvider.io) {
        val linesIds = getFavoriteLines()
        // With no favorite lines, no disruptions request is made.
        if (linesIds.isEmpty()) return@launch withContext(dispatcherProvider.main) { resetFavoriteLines() }
        val disrupts = favoriteDisruptions.execute(linesIds)
        withContext(dispatcherProvider.main) {
            updateFavoriteLinesDisruptions(disrupts, linesIds)
        }
    }

    /**
     * Reads favorite lines on the main dispatcher. A resource with no data gives an empty list.
     */
    private suspend fun getFavoriteLines(): List<String> = withContext(dispatcherProvider.main) {
        val scopedFavoriteLines = favoriteManager.getFavoriteLines()
        val favoriteLines = scopedFavoriteLines.getNextValue { it?.status != Status.LOADING }
        return@withContext favoriteLines?.data?.map { it.id } ?: emptyList()
    }


    /**
     * Returns null when the resource has no data. Both schedule loaders then return without
     * touching the list.
     */
    private suspend fun getFavoriteSchedules(): List<FavoriteSchedule>? = withContext(dispatcherProvider.main) {
        val scopedFavorites = favoriteManager.getFavoriteSchedules()
        val favorites = scopedFavorites.getNextValue { it?.status != Status.LOADING }
        favorites?.data?.map{ FavoriteSchedule(it) }
    }

    /**
     * Groups disruptions by favorite line. Only LineTimeSortedLinesDisruptions entries are read.
     * Example: for lines [L1, L2], D1 on L1 and L2 and D2 on L1 give L1→{D1, D2} and L2→{D1}.
     * Lines without disruptions get no item, and items follow the order of favoriteLineIds.
     */
    internal fun filterLineTimeSortedDisruptions(lineDisruptions: List<*>, favoriteLineIds: List<String>): List<DisruptionsStatesFavLineDisruptionsAdapterItem> {
        val linesDisruptionList = lineDisruptions.filterIsInstance<LineTimeSortedLinesDisruptions>()
        val list = mutableListOf<DisruptionsStatesFavLineDisruptionsAdapterItem>()
        for (id in favoriteLineIds){
            // A fresh map per line, keyed by disruption id, so a disruption appearing in several
            // source entries is counted once for that line.
            val map = HashMap<String, LinesDisruption>()
            for (disruption in linesDisruptionList.flatMap { it.currentDisruptions }) {
                // Once a disruption is stored for this line, its lines are not scanned again.
                if(!map.containsKey(disruption.id)){
                    for (info in disruption.lines) {
                        if(info.id == id){
                            map[disruption.id] = disruption
                        }
                    }
                }
            }
            if (map.values.isNotEmpty()){
                list.add(
                    DisruptionsStatesFavLineDisruptionsAdapterItem(
                        lineManager.getLineById(id),
                        ArrayList(map.values), true, false
                    )
                )
            }
        }
        return list.toList()
    }


    private fun getProximities() {
        scope.launch(dispatcherProvider.io) {
            // Uses only the first element that execute() yields.
            val currentNearby = proximities.execute().firstOrNull()
            withContext(dispatcherProvider.main) {
                // A null or empty result removes the HomeProximity rows.
                if (currentNearby?.isNotEmpty() == true) {
                    setProximityItems(currentNearby)
                } else {
                    updateHomeItemList { removeAll { it is HomeProximity } }
                }
            }
        }
    }


    private fun getTodUserJourneys() {
        // Failures are logged, so a failed fetch leaves the current trips in place.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable -> Timber.e(throwable) }

        viewModelScope.task<Unit>(exceptionHandler = exceptionHandler) {
            val userJourneys = todUserJourneys.execute()
            setTodUserJourneyItems(userJourneys)
        }
    }

    internal fun getLiveUserJourney(context: Context, userJourney: UserJourneyTod) {
        Timber.d("GET LIVE USER_JOURNEY " + userJourney.id)
        viewModelScope.task<Unit> {
            // A null result leaves the row and the list unchanged.
            val journeyTodLive = todLiveUserJourney.execute(userJourney.id)
            if (journeyTodLive != null) {
                // Mutates the shown row in place. Republishing all UserJourneyTod rows below then
                // rebuilds the list and its card options.
                userJourney.updateStatus(journeyTodLive)
                userJourney.vehicle = journeyTodLive.vehicles?.firstOrNull()?.type?.getDescriptionLabel(context)
                setTodUserJourneyItems(getHomeItems().filterIsInstance<UserJourneyTod>())
            }
        }
    }

    /**
     * Runs synchronously and sets the LiveData directly, so it must be called on the main thread.
     */
    fun getSavedRoadMapJourneys() {
        val favoriteJourneys = legacyFavoriteJourneyManager.all
        if (favoriteJourneys != null && favoriteJourneys.isNotEmpty()) {
            val newItems =
                favoriteJourneys.map {
                    // When the start date cannot be parsed, the current time is used.
                    Journey(
                        it.journey.id,
                        it.name,
                        it.journey?.from?.nameAndCity ?: "",
                        it.journey?.from?.position,
                        it.journey?.to?.nameAndCity ?: "",
                        it.journey?.to?.position,
                        DateTools.parseISO8601Date(it.journey.realstartdatetime) ?: Date(),
                        HomeViewModelUtils.getModeLineItemsFromJourney(it.journey)
                    )
                }

            // Alerting is computed in the background, and only on the first load with saved
            // journeys.
            if (!requestedJourneyAlerting) {
                requestedJourneyAlerting = true
                addAsyncAlertingToEligibleJourneys(favoriteJourneys)
            }

            val oldItems = getHomeItems().toMutableList()
            // Existing header is removed (to avoid multiple headers) and re-added in next step
            oldItems.removeAll { it is JourneyHeader || it is Journey }
            // The header goes first, followed by one Journey row per saved journey, in the order
            // the manager returns them.
            oldItems.addAll(mutableListOf<HomeItem>(JourneyHeader(R.string.home_bottom_sheet_header_favorite_journeys)).apply {
                this.addAll(newItems)
            })
            val newList = homePanelOrderItems.flatMap { homeCard -> filterHomeItemForHomeCard(homeCard, oldItems) }.toMutableList()
            if (accessibilityHelper.isAccessibilityOn()) {
                newList.removeAll { it is HomeItem.Header }
            }
            setCardOptions(newList)
            _bottomSheetList.value = newList
        } else {
            // No saved journeys, so the card's header and rows are cleared.
            updateHomeItemList { removeAll { it is JourneyHeader || it is Journey } }
        }
    }

    private fun addAsyncAlertingToEligibleJourneys(journeys: List<FavoriteJourney>) = scope.launch(dispatcherProvider.main) {
        // Uses cached favorites when there are any. Otherwise it waits for
        // favoriteManager.favoritePlaces to pass the not-LOADING test. A null result skips every
        // journey.
        val currentFavoritePlaces: List<IFavoritePlace<*>>? = if (favoritePlaces.isNullOrEmpty()) favoriteManager.favoritePlaces.getNextValue { it?.status != Status.LOADING }?.data else favoritePlaces
        currentFavoritePlaces?.let { places ->
            journeys.forEach {
                if (shouldHaveAlerting(it, places)) {
                    // Calls the use case once per eligible journey, in sequence.
                    val alerting = hasJourneyTrafficAlertingUseCase.execute(it)
                    // Sets alerting on the matching shown Journey row and republishes so the card
                    // can redraw.
                    updateHomeItemList {
                        filterIsInstance<Journey>().forEach { item ->
                            if (item.id == it.journey.id) item.alerting = alerting
                        }
                    }
                }
            }
        }
        addAsyncAlertingToEligibleJourneys(this@HomeBottomSheetViewModel, journeys)
    }

    /**
     * Checks whether a car journey runs between the HOME and WORK favorites.
     */
    internal fun shouldHaveAlerting(favoriteJourney: FavoriteJourney, places: List<IFavoritePlace<*>>) : Boolean {
        val home = places.firstOrNull { it.picto == FavoritePlace.Icon.HOME }?.position
        val work = places.firstOrNull { it.picto == FavoritePlace.Icon.WORK }?.position
        // Without both a HOME and a WORK favorite, or for any journey that is not a car journey,
        // the answer is false.
        if (favoriteJourney.journey.isJourneyCar() && home != null && work != null) {
            val homeLatLng = LatLng(home.latitude, home.longitude)
            val workLatLng = LatLng(work.latitude, work.longitude)
            // Either direction counts. Example: from = home and to = work gives true, and from =
            // work and to = home also gives true. Positions are compared with LatLng equality, so
            // the coordinates must match exactly.
            return ((favoriteJourney.journey.from?.position == homeLatLng && favoriteJourney.journey.to?.position == workLatLng) ||
                    (favoriteJourney.journey.from?.position == workLatLng && favoriteJourney.journey.to?.position == homeLatLng))
        }
        return false
    }

    private fun getFavoritesSchedules() = scope.launch(dispatcherProvider.io) {
        // A null result leaves the card as it is, while an empty list clears it in
        // updateListWithFavoriteDepartures.
        val favorites = getFavoriteSchedules() ?: return@launch
        updateListWithFavoriteDepartures(favorites)
    }

    private fun getNearFavoritesSchedules() = scope.launch(dispatcherProvider.io) {
        val lastKnownPosition = location.getLastKnownPositionWithinBounds()
        // Uses the last known position only when location permission is granted and a position
        // exists. Otherwise it falls back to the network's configured position.
        val userPos = if (location.checkLocationPermission(true) && lastKnownPosition != null) lastKnownPosition else appNetworkManager.network.position
        val favorites = getFavoriteSchedules() ?: return@launch
        // Keeps only the schedules near that position.
        val filtered = filterFavoriteNextDeparturesByLocation(favorites, userPos)
        updateListWithFavoriteDepartures(filtered)
    }

    private fun filterFavoriteNextDeparturesByLocation(
        favorites: List<FavoriteSchedule>?,
        position: LatLng?
    ): List<FavoriteSchedule> {
        val filtered: MutableList<FavoriteSchedule> = mutableListOf()
        // A null favorites list gives an empty result.
        favorites?.forEach {
            val nextDeparture = it.nextDeparture
            if (nextDeparture != null && nextDeparture.hasStopAreas()) {
                // A schedule with stop areas is located by its first stop area.
                val stopPosition = nextDeparture.stopAreas?.getOrNull(0)?.stopArea?.position
                if (MapTools.isInRadius(
                        position,
                        stopPosition,
                        DISTANCE_MAX_SHOW_FAV_DEPARTURES
                    )
                ) {
                    filtered.add(it)
                }
            } else {
                // Otherwise it is located through its stored data, and only when that data is a
                // FavoriteNextDeparture. Any other schedule is dropped.
                val recentItem = it.favoriteSchedule.data
                if (recentItem is FavoriteNextDeparture) {
                    if (MapTools.isInRadius(position, recentItem.position, DISTANCE_MAX_SHOW_FAV_DEPARTURES)) {
                        filtered.add(it)
                    }
                }
            }
        }
        return filtered.toList()
    }

    private suspend fun updateListWithFavoriteDepartures(favoriteSchedules: List<FavoriteSchedule>) {
        withContext(dispatcherProvider.main) {
            // Publishes the rows first, then loads each schedule's next departure separately, so
            // the rows appear before their departures arrive.
            if (favoriteSchedules.isNotEmpty()) {
                setFavoriteScheduleItems(favoriteSchedules)
                favoriteSchedules.forEach { similarFavorite ->
                    getFavoriteNextDeparture(similarFavorite)
                }
            } else {
                // Nothing left to show, so the header goes too.
                updateHomeItemList { this.removeAll { it is FavoriteScheduleHeader || it is FavoriteSchedule } }
            }
        }
    }

    /**
     * Public, so a single schedule's departures can be reloaded. Returns the job launched on
     * scope.
     */
    fun getFavoriteNextDeparture(fav: FavoriteSchedule) : Job {
        return scope.launch(dispatcherProvider.io) {
            loadFavoriteNextDeparture(fav)
        }
    }

    private fun getGeneralDisruptions() = scope.launch(dispatcherProvider.io) {
        val generalDisruptions = disruptions.execute().firstOrNull()
        // A null or empty result leaves whatever disruption rows are already shown.
        if (!generalDisruptions.isNullOrEmpty()) {
            withContext(dispatcherProvider.main) {
                setDisruptionItems(generalDisruptions)
            }
        }
    }

    private fun getProposedTrips() = scope.launch(dispatcherProvider.io) {
        val trips = ridesharingAdsUseCase.execute()
        // No ads, so the existing proposed trips rows stay as they are.
        if (trips.isNotEmpty()) {
            withContext(dispatcherProvider.main) {
                setTripsItems(trips)
            }
        }
    }

    /**
     * Publishes whatever the use case returns, including an empty list, which clears the
     * ActiveWeek rows.
     */
    private fun getRidesharingUserJourneys() = viewModelScope.task<Unit> {
        setActiveTripsItems(activeWeekUseCase.execute())
    }

    private fun getNetworkMaps() {
        Timber.i("Adding network maps shortcut")
        // A layout with no tab names gives a shortcut with all three flags false.
        val networkMapsTabs = appNetworkManager.network.layouts.networkMapsTabNames ?: emptyList()
        updateHomeItemList {
            removeAll { it is NetworkMapsHeader || it is NetworkMapsShortcut }
            add(NetworkMapsHeader(R.string.home_bottom_sheet_header_network_plans))
            // Each flag is true only if the layout lists that exact tab name.
            add(NetworkMapsShortcut(HomeItem.CardOptions.All(),
                networkMapsTabs.contains("SCHEMATIC"),
                networkMapsTabs.contains("LOCAL"),
                networkMapsTabs.contains("REGIONAL"))
            )
        }
    }

    /**
     * Converts favorites on the io dispatcher and publishes on main. Replaces the whole favorite
     * places card: header, favorites, placeholders and recents.
     */
    private fun setFavoritesItems(items: List<IFavoritePlace<Any>>) = scope.launch(dispatcherProvider.io) {
        val newItems: MutableList<HomeItem> = items.map<IFavoritePlace<Any>, HomeItem> {
            // Only concrete FavoritePlace entries become Favorite rows. Any other entry becomes an
            // UnsetFavorite placeholder that keeps its pictogram.
            when (it as Any) {
                is FavoritePlace -> Favorite(it)
                else -> UnsetFavorite(R.string.home_bottom_sheet_set_favorite, it.picto)
            }
        }.toMutableList()
        // Adding recent items
        val recentItems = getRecentItemsList(newItems)
        // Recents are computed against the new favorite rows, not the old list, so the free-slot
        // count matches what will be shown.
        newItems.addAll(recentItems)
        // Prepend header
        newItems.add(0, FavoriteHeader(R.string.home_bottom_sheet_header_favorite_places))
        withContext(dispatcherProvider.main) {
            updateHomeItemList {
                // Clears all four row types of the card before adding, so stale recents cannot
                // remain.
                removeAll { it is FavoriteHeader || it is Favorite || it is UnsetFavorite || it is Recent }
                addAll(newItems)
            }
        }
    }

    private fun setInfoItems(infoList: List<Banner>) {
        val items = infoList.asSequence()
            .mapNotNull { banner ->
                banner.title?.let { Info(banner) }
            }.toMutableList<HomeItem>()
        items.add(0, InfoHeader(R.string.home_transit_section_headlines))
        updateHomeItemList {
            removeAll { it is InfoHeader || it is Info }
            if (items.size > 1) addAll(items)
        }
    }

    /**
     * Wraps each disruption in a row and puts the header first; the header is added even when the
     * list is empty.
     */
    private fun setDisruptionItems(disruptions: List<Disruption>) {
        val items = disruptions.asSequence()
            .map {
                DisruptionHomeItem(it)
            }.toMutableList<HomeItem>()
        items.add(0, DisruptionHeader(R.string.home_transit_section_headlines))
        updateHomeItemList {
            removeAll { it is DisruptionHeader || it is DisruptionHomeItem }
            addAll(items)
        }
    }

    internal fun setTripsItems(ads: List<RidesharingAd>) {
        val items = mutableListOf<HomeItem>()
        items.add(0, ProposedTripsHeader(R.string.home_widget_proposed_ridesharing_trips))
        // All ads go into one ProposedTrip row, together with their count, sorted by startTime,
        // earliest first.
        items.add(ProposedTrip(ads.count(), ads.sortedWith(compareBy { it.startTime })))
        updateHomeItemList {
            removeAll { it is ProposedTripsHeader || it is ProposedTrip }
            addAll(items)
        }

    }

    /**
     * The ActiveWeek rows have no header.
     */
    private fun setActiveTripsItems(userJourneys: List<ActiveWeek>) {
        val items: MutableList<HomeItem> = userJourneys.toMutableList()
        updateHomeItemList {
            removeAll { it is ActiveWeek }
            addAll(items)
        }
    }

    /**
     * Proximities without stop areas are skipped. The header is still added when none remain.
     */
    internal fun setProximityItems(proximityList: List<Proximity>) {
        val items = proximityList.asSequence()
            .filter { it.stopAreas.isNotEmpty() }
            .map { HomeProximity(it) }
            .toMutableList<HomeItem>()
        items.add(0, ProximityHeader(R.string.home_transit_section_proximity))
        updateHomeItemList {
            removeAll { it is ProximityHeader || it is HomeProximity }
            addAll(items)
        }
    }

    private fun setTodUserJourneyItems(journeys: List<UserJourneyTod>) {
        val items: MutableList<HomeItem> = mutableListOf()
        // The header is added only when there is at least one journey, so an empty result clears
        // the card.
        if (journeys.isNotEmpty()) {
            items.add(UserJourneyTodHeader(R.string.home_widget_tod_trips_title))
            items.addAll(journeys)
        }
        updateHomeItemList {
            removeAll { it is UserJourneyTodHeader || it is UserJourneyTod }
            addAll(items)
        }
    }

    /**
     * Lines with no disruptions are skipped, but the header is still added.
     */
    internal fun setFavoriteLineItems(fav: List<DisruptionsStatesFavLineDisruptionsAdapterItem>) {
        val items = fav.asSequence()
            .filter { it.disruptions.isNotEmpty() }
            .map {
                FavoriteLine(it)
            }.toMutableList<HomeItem>()
        items.add(0, FavoriteLineHeader(R.string.home_transit_section_disruptions))
        updateHomeItemList {
            removeAll { it is FavoriteLineHeader || it is FavoriteLine }
            addAll(items)
        }
    }

    private fun setFavoriteScheduleItems(fav: List<FavoriteSchedule>) {
        val items = fav.toMutableList<HomeItem>()
        // The header is inserted ahead of the schedule rows.
        items.add(0, FavoriteScheduleHeader(R.string.home_transit_section_schedules))
        Timber.d("FavoriteScheduleItems : $items")
        updateHomeItemList {
            removeAll { it is FavoriteScheduleHeader || it is FavoriteSchedule }
            addAll(items)
        }
    }

    /**
     * Swaps in fav at the position of the row with the same schedule id. If there is no such row,
     * nothing is added and the list is republished unchanged.
     */
    internal fun setFavoriteScheduleNextDepartureItem(fav: FavoriteSchedule) {
        val oldItems = getHomeItems().toMutableList()
        oldItems.firstOrNull { it is FavoriteSchedule && it.favoriteSchedule.id == fav.favoriteSchedule.id }?.also { oldFav ->
            val index = oldItems.indexOf(oldFav)
            oldItems.removeAt(index)
            oldItems.add(index, fav)
        }

        // Regroups and republishes, as updateHomeItemList does.
        val newList = homePanelOrderItems.flatMap { homeCard -> filterHomeItemForHomeCard(homeCard, oldItems) }.toMutableList()
        if (accessibilityHelper.isAccessibilityOn()) {
            newList.removeAll { it is HomeItem.Header }
        }
        setCardOptions(newList)
        _bottomSheetList.value = newList
    }

    /**
     * A non-null step shows an ongoing trips header and a guiding row with fixed card options. A
     * null step removes both rows.
     */
    private fun setGuidingRoadMapItems(currentStep: Step?) {
        if (currentStep != null) {
            val items = mutableListOf<HomeItem>(
                OngoingTripsItemHeader(R.string.home_booking_ongoing_title),
                GuidingRoadMapJourney(
                    currentStep.duration,
                    HomeItem.CardOptions(
                        true,
                        true,
                        true,
                        true,
                        true,
                        true,
                        10,
                        ColorResource(R.color.guiding_around_me_color),
                        R.drawable.around_me_card_view_cornered_stroke,
                        ColorResource(R.color.guiding_around_me_color)
                    )
                )
            )
            // Removing the old header first makes updateOngoingTrips see no header, so the new
            // header in items is kept.
            updateHomeItemList {
                removeAll { it is OngoingTripsItemHeader || it is GuidingRoadMapJourney }
            }
            // Bookings already in the list stay in place; only the guiding rows are added.
            updateOngoingTrips(items)
        } else {
            updateHomeItemList {
                removeAll { it is OngoingTripsItemHeader || it is GuidingRoadMapJourney }
            }

        }
    }

    /**
     * Rewrites rows in place to set decoration and card options. It runs on the grouped list just
     * before each publish.
     */
    internal fun setCardOptions(items: MutableList<HomeItem>) {
        // Only the first header keeps the image decoration
        items.firstOrNull { it is HomeItem.Header && it.hasImageDecoration }?.apply {
            (this as HomeItem.Header).hasImageDecoration = false
        }
        // The first header in the list gets the decoration. Example: [A, B] with only B decorated
        // ends with A decorated and B plain.
        items.firstOrNull { it is HomeItem.Header }?.apply {
            (this as HomeItem.Header).hasImageDecoration = true
        }

        // Each styled row is replaced by a copy, so the type at each index stays the same and
        // neighbour checks still work.
        items.forEachIndexed { index, homeItem ->
            val previous = items.getOrNull(index-1)
            // previous and next are null at the two ends of the list, which counts as "not the
            // same kind".
            val next = items.getOrNull(index + 1)
            when (homeItem) {
                is Info -> {
                    // Runs of Info rows are joined: the flags on the previous side are true only
                    // when the row before is not an Info, and the flags on the next side only when
                    // the row after is not.
                    val previousIsInfo = (previous is Info)
                    val nextIsInfo = (next is Info)
                    items[index] = (homeItem).copy(cardOptions = HomeItem.CardOptions(
                        previousIsInfo.not(),
                        nextIsInfo.not(),
                        true,
                        true,
                        previousIsInfo.not(),
                        nextIsInfo.not()
                    ))
                }
                is UserJourneyTod -> {
                    items[index] = (homeItem).copy(cardOptions = HomeItem.CardOptions.All())
                }
                is Journey -> {
                    items[index] = (homeItem).copy(cardOptions = HomeItem.CardOptions.All())
                }
                is BookingItem -> {
                    // Bookings use their brand's primary colour for both colour slots, or null
                    // when the brand has none.
                    items[index] = (homeItem).copy(
                        cardOptions = HomeItem.CardOptions(
                            true,
                            true,
                            true,
                            true,
                            true,
                            true,
                            8,
                            (homeItem).brand.primaryColor?.let { ColorResource(it) },
                            R.drawable.around_me_card_view_cornered_stroke,
                            (homeItem).brand.primaryColor?.let { ColorResource(it) }
                        )
                    )
                }
                is UnsetFavorite -> {
                    val isPreviousFavorite = previous is UnsetFavorite || previous is Favorite
                    // UnsetFavorite treats a following UnsetFavorite as the same group; a Recent
                    // row (see below) does not.
                    val isNextFavorite = next is Favorite || next is Recent || next is UnsetFavorite
                    items[index] = (homeItem).copy(cardOptions = HomeItem.CardOptions(
                        isPreviousFavorite.not(),
                        isNextFavorite.not(),
                        true,
                        true,
                        isPreviousFavorite.not(),
                        isNextFavorite.not(),
                        8,
                        ColorResource(R.color.guiding_around_me_color)
                    ))
                }
                is Favorite -> {
                    // Example: [FavoriteHeader, A, B, Recent R] gives A previous-side true and
                    // next-side false, B false and false, and R previous-side false with next-side
                    // true at the end of the list.
                    val isPreviousFavorite = previous is Favorite || previous is UnsetFavorite
                    val isNextFavorite = next is Favorite || next is Recent || next is UnsetFavorite
                    items[index] = (homeItem).copy(cardOptions = HomeItem.CardOptions(
                        isPreviousFavorite.not(),
                        isNextFavorite.not(),
                        true,
                        true,
                        isPreviousFavorite.not(),
                        isNextFavorite.not(),
                        8
                    ))
                }
                is Recent -> {
                    val isPreviousFavorite = previous is Favorite || previous is Recent || previous is UnsetFavorite
                    // A Recent row joins only with a following Favorite or Recent.
                    val isNextFavorite = next is Favorite || next is Recent
                    items[index] = (homeItem).copy(cardOptions = HomeItem.CardOptions(
                        isPreviousFavorite.not(),
                        isNextFavorite.not(),
                        true,
                        true,
                        isPreviousFavorite.not(),
                        isNextFavorite.not(),
                        8
                    ))
                }
                is FavoriteSchedule -> {
                    items[index] = (homeItem).copy(cardOptions = HomeItem.CardOptions.All())
                }
                is NetworkMapsShortcut -> {
                    items[index] = (homeItem).copy(cardOptions = HomeItem.CardOptions.All())
                }
                else -> {
                    // Every delegate sees each row not styled above, headers included, and may
                    // rewrite items at index.
                    delegates.forEach { delegate ->
                        delegate.setCustomCardOptions(items, index, previous, next)
                    }
                }
            }
        }
    }

}
