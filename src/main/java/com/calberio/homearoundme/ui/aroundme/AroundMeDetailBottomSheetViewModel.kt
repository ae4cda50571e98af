/*
 * Loads extra detail for the proximity item shown in a bottom sheet and publishes each result
 * through itemMoreDetail. getMoreDetail picks a use case by the item's concrete type and runs it
 * through getMoreDetailTask, then passes the item to beginRefetchJobIfNeeded, which keeps polling
 * clustered line stop points. Both paths share ongoingMoreDetailJob and _isLoading, so a new
 * request cancels the one still running.
 */
package com.calberio.homearoundme.ui.aroundme

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calberio.core.util.coroutines.task
import com.calberio.homearoundme.data.model.aroundme.list.proximity.CarSharingStation
import com.calberio.homearoundme.data.model.aroundme.list.proximity.ChargingStation
import com.calberio.homearoundme.data.model.aroundme.list.proximity.ClusteredLineStopPoint
import com.calberio.homearoundme.data.model.aroundme.list.proximity.KickScooterStation
import com.calberio.homearoundme.data.model.aroundme.list.proximity.Park
import com.calberio.homearoundme.data.model.aroundme.list.proximity.ProximityItem
import com.calberio.homearoundme.domain.GetCarSharingStationInfoUseCase
import com.calberio.homearoundme.domain.GetChargingStationInfoUseCase
import com.calberio.homearoundme.domain.GetClusteredLineStopPointInfoUseCase
import com.calberio.homearoundme.domain.GetKickScooterStationInfoUseCase
import com.calberio.homearoundme.domain.GetParkingInfoUseCase
import com.calberio.log.Timber
import com.calberio.sdk.result.Event
import com.calberio.sdk.result.Result
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class AroundMeDetailBottomSheetViewModel(
  private val updateCarStation: GetCarSharingStationInfoUseCase,
  private val updateKickScooterStation: GetKickScooterStationInfoUseCase,
  private val updateChargingStation: GetChargingStationInfoUseCase,
  private val updateClusteredLineStopPoint: GetClusteredLineStopPointInfoUseCase,
  private val parkingInfo: GetParkingInfoUseCase,
) : ViewModel() {
  /**
   * Every successful fetch, first or polled, posts a new Event wrapping the returned item.
   */
  private val _itemMoreDetail = MutableLiveData<Event<ProximityItem>>()
  val itemMoreDetail: LiveData<Event<ProximityItem>> = _itemMoreDetail
  /**
   * Passed as the loading target of every task, so the one-off fetch and the polling loop report
   * through the same value.
   */
  private val _isLoading = MutableLiveData<Boolean>()
  val isLoading: LiveData<Boolean> = _isLoading

  /**
   * Holds the latest request of either path; each new request cancels it before replacing it.
   */
  private var ongoingMoreDetailJob: Job? = null

  private var ongoingRefetchJob: Job? = null
  /**
   * In milliseconds: 30000 means a stop point is refetched every 30 seconds.
   */
  private val REFRESH_INTERVAL: Long = 30000

  /**
   * Fetches the extra details of an item once if they are missing, then starts refetching when the
   * item needs regular updates.
   */
  fun getMoreDetail(item: ProximityItem) {
    Timber.d("Fetching more details on item ${item.id}")
    // An item already marked fetchedMoreInfo skips this fetch; a type matching no branch fetches
    // nothing either way.
    if (!item.fetchedMoreInfo) {
      when (item) {
        is CarSharingStation -> {
          getMoreDetailTask { updateCarStation(item.id) }
        }
        is KickScooterStation -> {
          getMoreDetailTask { updateKickScooterStation(item.id) }
        }
        is Park -> {
          getMoreDetailTask { parkingInfo(item.id) }
        }
        is ChargingStation -> {
          getMoreDetailTask { updateChargingStation(item.id) }
        }
        is ClusteredLineStopPoint -> {
          // Unlike the other use cases, this one receives the whole item rather than its id.
          getMoreDetailTask { updateClusteredLineStopPoint(item) }
        }
      }
    }
    // Runs even when no fetch started, so reopening a stop point that already has its info still
    // starts polling.
    beginRefetchJobIfNeeded(item)
  }

  /**
   * Begins a loop which refetches the data of an item to ensure that its data (such as upcoming
   * arrivals for a Clustered Line Stop Point) is up-to-date.
   */
  private fun beginRefetchJobIfNeeded(item: ProximityItem) {
    Timber.d("Beginning to refetch data for item ${item.id}")
    // Cancels the previous loop so only one item is polled at a time, whatever the new item is.
    ongoingRefetchJob?.cancel()
    when (item) {
      is ClusteredLineStopPoint -> {
        Timber.d("Refetch: Item is a ClusteredLineStopPoint, getting regular updates on upcoming arrivals")
        // The first refetch waits a full interval. The loop then runs until this job is cancelled
        // by the next call or by viewModelScope when the view model is cleared.
        ongoingRefetchJob = viewModelScope.launch(block = {
          delay(REFRESH_INTERVAL)
          while (true) {
            // Also cancels a one-off fetch from getMoreDetail that is still in flight.
            ongoingMoreDetailJob?.cancel()
            ongoingMoreDetailJob = viewModelScope.task<ProximityItem>(loading = _isLoading) {
              request { updateClusteredLineStopPoint(item) }
              success {
                // Qualified with the outer this because the block runs inside the task builder's
                // receiver.
                this@AroundMeDetailBottomSheetViewModel._itemMoreDetail.value =
                  Event(it)
              }
              error { Timber.d(it.localizedMessage) }
            }
            delay(REFRESH_INTERVAL)
          }
        })
      }
    }
  }

  /**
   * Wraps a type-specific request so every branch shares the same cancel, loading, publish and log
   * handling.
   */
  private fun getMoreDetailTask(requestBlock: suspend () -> Result<ProximityItem>) {
    ongoingMoreDetailJob?.cancel()
    ongoingMoreDetailJob =
      viewModelScope.task<ProximityItem>(loading = _isLoading) {
        request { requestBlock() }
        success { _itemMoreDetail.value = Event(it) }
        error { Timber.d(it.localizedMessage) }
      }
  }
}
