package com.calberio.homearoundme.ui.home

import android.content.res.Resources

import androidx.annotation.UiThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.calberio.core.data.network.bannerNotificationsEnabled
import com.calberio.core.util.coroutines.task
import com.calberio.homearoundme.R
import com.calberio.homearoundme.data.model.aroundme.PrimaryActionInfo
import com.calberio.homearoundme.data.model.aroundme.list.ListItem
import com.calberio.homearoundme.data.model.aroundme.list.footer.FooterItem
import com.calberio.homearoundme.data.model.aroundme.list.proximity.ProximityItem
import com.calberio.homearoundme.data.model.aroundme.list.proximity.zone.ZoneItem
import com.calberio.homearoundme.data.model.aroundme.map.MapItem
import com.calberio.homearoundme.domain.DismissBannerUseCase
import com.calberio.homearoundme.domain.GetBannersUseCase
import com.calberio.homearoundme.domain.GetProximityDetailedItemUseCase
import com.calberio.log.Timber
import com.calberio.model.core.data.network.AppNetwork.Layouts.Proximity.Category
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.model.core.data.transport.Banner
import com.calberio.repository.core.extensions.onEachSuccess
import com.calberio.sdk.result.Event
import com.calberio.tagmanager.TagManager
import com.calberio.tagmanager.tags.MixPanelTags
import com.`is`.android.ISApp

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

/**
 * The view-model of the home module and its around-me modes.
 */
class HomeViewModel(
    getBanners: GetBannersUseCase,
    appNetworkManager : AppNetworkManager,
    val tagManager: TagManager,
    internal val getProximityDetail: GetProximityDetailedItemUseCase,
    private val dismissBanner: DismissBannerUseCase,
    private val resources: Resources,
    private val homeFabDelegate: HomeFabDelegate
) : ViewModel(), HomeFabDelegate {

    enum class HomeMode { START, AROUND_ME, AROUND_ME_DETAIL }

    private var _toolbarHidden = false

    // Defaulting to START
    private var _currentMode = HomeMode.START

    /**
     * Time of the last accepted mode update, used to ignore updates that come too soon after it.
     */
    private var _lastUpdateCurrentMode = -1L

    /**
     * The current mode of the home module.
     */
    val currentMode: HomeMode
        get() = _currentMode

    /**
     * Called when the current mode is updated, the pair provides the previous and the new mode.
     */
    private val _modeEvent = MutableLiveData<Event<Pair<HomeMode, HomeMode>>>()
    val modeEvent: LiveData<Event<Pair<HomeMode, HomeMode>>> = _modeEvent

    /**
     * "should" be true when we go back to the START mode and the bottom bar can be visible
     * "should" be false when we move on the map and in AROUND_ME mode so the bottom bar is not visible
     */
    private val _shouldEnableBottomBar = MutableLiveData(true)
    val shouldEnableBottomBar: LiveData<Boolean>
        get() = _shouldEnableBottomBar

    /**
     * Gets a new value when the detail view height is laid out.
     */
    private val _detailViewHeightLaidOut = MutableLiveData<Event<Int>>()
    val detailViewHeightLaidOut: LiveData<Event<Int>>
        get() = _detailViewHeightLaidOut

    /**
     * Notifies to show the selected [ProximityItem] in detail.
     */
    private var _showProximityInDetail = MutableLiveData<ProximityItem>()
    val showProximityInDetail: LiveData<ProximityItem>
        get() = _showProximityInDetail

    /**
     * Provides the click interaction on a [ListItem].
     */
    private val _listItemClicked = MutableLiveData<Event<ListItem>>()
    val listItemClicked: LiveData<Event<ListItem>>
        get() = _listItemClicked

    /**
     * Notifies that a category as been selected by the user
     */
    private val _categoryChanged = MutableLiveData<Category>()
    val categoryChanged: LiveData<Category>
        get() = _categoryChanged

    /**
     * Shows the detail primary action button.
     */
    private val _showDetailPrimaryButton = MutableLiveData<Event<PrimaryActionInfo>>()
    val showDetailPrimaryButton: LiveData<Event<PrimaryActionInfo>>
        get() = _showDetailPrimaryButton

    /**
     * Hides the detail primary action button.
     */
    private val _hideDetailPrimaryButton = MutableLiveData<Event<Unit>>()
    val hideDetailPrimaryButton: LiveData<Event<Unit>>
        get() = _hideDetailPrimaryButton

    val toolbarHidden
        get() = _toolbarHidden

    private val _recyclerScrolledTopEvent = MutableLiveData<Event<Boolean>>()
    val recyclerScrolledTopEvent: LiveData<Event<Boolean>>
        get() = _recyclerScrolledTopEvent

    private val _banners = MutableLiveData<List<Banner>>()
    val banners: LiveData<List<Banner>>
        get() = _banners

    /**
     * Read once when the view-model is built; getFab() asks the delegate again on each call.
     */
    val fabOptions = homeFabDelegate.getFab()

    init {
        // Banners are collected only when enabled. Collection is bound to viewModelScope and stops
        // when the view-model is cleared.
        if (appNetworkManager.network.layouts.bannerNotificationsEnabled()) {
            getBanners.asStream().onEachSuccess {
                // postValue because the stream may emit off the main thread.
                _banners.postValue(it)
            }.launchIn(viewModelScope)
        }
    }

    /**
     * @return True if the Network parameter has the "aroundMe" mode
     */
    fun hasAroundMeParameter() = resources.getBoolean(R.bool.has_home_around_me)

    fun onBannerDismissed(banner: Banner) {
        // Bound to viewModelScope, so a dismissal still running when the view-model is cleared is
        // cancelled.
        viewModelScope.launch {
            dismissBanner.dismiss(banner.id)
        }
    }

    /**
     * The map was moved by user interaction.
     */
    fun mapMoved() {
        if (currentMode == HomeMode.START) {
            updateCurrentMode(HomeMode.AROUND_ME)
        }
    }

    /**
     * The map was clicked by user interaction.
     */
    fun mapClicked() {
        if (currentMode == HomeMode.START) {
            updateCurrentMode(HomeMode.AROUND_ME)
        }
    }

    /**
     * An item of the list was clicked by user interaction.
     */
    fun listItemClicked(item: ListItem) {
        // Emitted for every item kind, footers included, before any mode change.
        _listItemClicked.value = Event(item)
        when (item) {
            is ZoneItem,
            is ProximityItem -> {
                viewModelScope.launch {
                    // This update goes through the throttle and may be dropped. The detail below
                    // is still emitted 200 ms later either way.
                    updateCurrentMode(HomeMode.AROUND_ME_DETAIL)
                    delay(200)
                    _showProximityInDetail.value = item as ProximityItem
                }
            }
            is FooterItem -> { /* Intentionally left empty */ }
        }
    }

    /**
     * An item was clicked by user interaction of the map.
     */
    @UiThread
    fun mapItemClicked(item: MapItem) {
        // In START a map item only opens AROUND_ME and is not resolved. In AROUND_ME_DETAIL the
        // mode stays, the old action button is hidden and the new item is resolved.
        when (currentMode) {
            HomeMode.START -> mapClicked()
            HomeMode.AROUND_ME -> {
                updateCurrentMode(HomeMode.AROUND_ME_DETAIL)
                resolveMapItemClicked(item)
            }
            HomeMode.AROUND_ME_DETAIL -> {
                hidePrimaryActionButton()
                resolveMapItemClicked(item)
            }
        }
    }

    /**
     * Updates the current mode to the [newMode] if necessary.
     */
    fun updateCurrentMode(newMode: HomeMode) {
        // Ignores updates that come too soon after the previous one.
        val now = System.currentTimeMillis()
        // Drops any update within MODE_UPDATE_DELAY of the last accepted one, even toward a
        // different mode. With the last update at 1000 ms, a call at 1400 is ignored and one at
        // 1500 passes. The initial -1 lets the first call through.
        if (_lastUpdateCurrentMode + MODE_UPDATE_DELAY > now) {
            return
        }
        // Recorded before the around-me check, so a rejected AROUND_ME request still blocks every
        // update for the next 500 ms.
        _lastUpdateCurrentMode = System.currentTimeMillis()
        // Without the around-me parameter, AROUND_ME can never be entered. START can then only
        // move to AROUND_ME_DETAIL.
        if (!hasAroundMeParameter() && newMode == HomeMode.AROUND_ME) return

        if (currentMode == HomeMode.START && newMode == HomeMode.AROUND_ME) {
            ISApp.getNullableTagManager()?.track(MixPanelTags.AROUND_ME.tag)
        }

        // Sets the visibility of the BottomBar
        if (currentMode == HomeMode.START && newMode == HomeMode.AROUND_ME) {
            // Only START to AROUND_ME and back toggle the bottom bar; transitions involving
            // AROUND_ME_DETAIL leave it as it was.
            _shouldEnableBottomBar.value = false
        } else if (currentMode == HomeMode.AROUND_ME && newMode == HomeMode.START) {
            _shouldEnableBottomBar.value = true
            // The start shows all the markers again.
            categoryChanged(null)
        }

        // Hides the detail button outside of the detail mode.
        if (newMode != HomeMode.AROUND_ME_DETAIL) {
            hidePrimaryActionButton()
        }

        // Equal modes emit nothing. The event is set before _currentMode changes, so observers
        // called synchronously still read the previous mode through currentMode.
        if (currentMode != newMode) {
            // The mode updated, notify the view.
            _modeEvent.value = Event(Pair(currentMode, newMode))
            // Update the current mode.
            _currentMode = newMode
        } else {
            Timber.d("Why did you wanted to change the current mode to $newMode again ?")
        }
    }

    fun recyclerScrolledTop(scrolledTop: Boolean) {
        // toolbarHidden simply mirrors the latest scrolled-top flag.
        _toolbarHidden = scrolledTop
        _recyclerScrolledTopEvent.value = Event(scrolledTop)
    }

    /**
     * Notifies that the detail view height is measured.
     */
    fun setDetailViewHeight(height: Int) {
        _detailViewHeightLaidOut.value = Event(height)
    }

    fun showPrimaryActionButton(primaryAction: PrimaryActionInfo) {
        _showDetailPrimaryButton.value = Event(primaryAction)
    }

    fun hidePrimaryActionButton() {
        _hideDetailPrimaryButton.value = Event(Unit)
    }

    @UiThread
    fun categoryChanged(category: Category?) {
        // A null category is passed on to observers as is.
        _categoryChanged.value = category
    }

    @UiThread
    private fun resolveMapItemClicked(mapItem: MapItem) {
        viewModelScope.task<Unit> {
            doInBackground {
                // postValue because this block may run off the main thread, where setting the
                // value directly is not allowed.
                _showProximityInDetail.postValue(getProximityDetail(mapItem))
            }
        }
    }

    override fun getFab(): HomeFabOptions? {
        return homeFabDelegate.getFab()
    }

    companion object {
        const val BOTTOM_SHEET_ANCHOR_OFFSET = 0.5f

        // Minimum delay between two mode updates.
        const val MODE_UPDATE_DELAY = 500L
    }
}
