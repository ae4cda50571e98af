/*
 * Loads every proximity map component from the proximity repository and converts each one into a
 * map item. Each conversion uses the current network's operators and proximity layouts plus the
 * repository's cached clustering config. A repository error is returned unchanged, and a failed
 * conversion only drops that one item, so a successful list may be shorter than the input or
 * empty.
 */
package com.calberio.homearoundme.domain

import com.calberio.homearoundme.data.model.aroundme.map.MapItem
import com.calberio.homearoundme.data.model.aroundme.map.toMapProximityItem
import com.calberio.log.Timber
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.repository.proximity.data.ProximityRepository
import com.calberio.sdk.result.Result

class GetAllProximityMapItemsUseCase(
    private val proximityRepository: ProximityRepository,
    private val appNetworkManager: AppNetworkManager
) {

    /**
     * These are getters, so each call reads whichever network the manager holds at that moment,
     * not the one present at construction.
     */
    private val operators get() = appNetworkManager.network.operators
    private val proximities get() = appNetworkManager.network.layouts.proximities

    suspend operator fun invoke(): Result<List<MapItem>> {
        return when (val result = proximityRepository.getAllProximityMapComponent()) {
            is Result.Success -> {
                // The clustering config is read once, after the fetch succeeds, and shared by
                // every item in this batch.
                val cachedClusteringConfig = proximityRepository.cachedClusteringConfig
                Result.Success(
                    result.data.mapNotNull {
                        try {
                            it.toMapProximityItem(
                                operators,
                                proximities,
                                cachedClusteringConfig
                            )
                        } catch (e: Exception) {
                            // The exception is logged as a warning, and returning null makes
                            // mapNotNull skip the item instead of failing the whole list.
                            Timber.w(e)
                            null
                        }
                    }
                )
            }
            is Result.Error -> result
        }
    }

}
