/*
 * Wraps a remote line data source and turns its responses into domain models for real-time
 * vehicles, line stops and Zone.Tod data. Each public suspend function hands off to a private
 * request method, which converts a Success payload and passes an Error through unchanged. The feed
 * text is served through a Store keyed by transport id, whose in-memory entries expire one minute
 * after being written.
 */
package com.calberio.repository.core.data.line

import com.dropbox.android.external.store4.MemoryPolicy
import com.dropbox.android.external.store4.Store
import com.dropbox.android.external.store4.StoreBuilder
import com.dropbox.android.external.store4.Fetcher
import com.calberio.log.Timber
import com.calberio.model.core.data.transport.Direction
import com.calberio.model.core.data.transport.VehiclesDirection
import com.calberio.model.core.data.zone.Zone
import com.calberio.sdk.result.Result
import com.calberio.webservice.core.data.toDirection
import com.calberio.webservice.core.data.toVehiclesJourney
import com.calberio.webservice.core.data.place.toZoneTod
import kotlin.time.Duration.Companion.minutes

class LineRepository(
    private val remote: LineRemoteDataSource,
) {

    suspend fun getRealTimeVehicles(lineId: String): Result<List<VehiclesDirection>> {
        return requestRealTimeVehicles(lineId)
    }

    private suspend fun requestRealTimeVehicles(lineId: String): Result<List<VehiclesDirection>> {
        // A Success becomes a two-element list, outward first and then return, each tagged with
        // its DirectionType.
        return when (val result = remote.getRealTimeVehicles(lineId)) {
            is Result.Success -> Result.Success(
                listOf(
                    result.data.outwardDirection.toVehiclesJourney(VehiclesDirection.DirectionType.OUTWARD),
                    result.data.returnDirection.toVehiclesJourney(VehiclesDirection.DirectionType.RETURN),
                )
            )
            is Result.Error -> result
        }
    }

    suspend fun getLineStops(lineId: String): Result<List<Direction>> {
        return requestLineStops(lineId)
    }

    private suspend fun requestLineStops(lineId: String): Result<List<Direction>> {
        return when (val result = remote.getLineStops(lineId)) {
            // Directions that fail to convert are logged and skipped
            is Result.Success -> Result.Success(
                result.data.mapNotNull { response ->
                    try {
                        response.toDirection()
                    } catch (e: Exception) {
                        // One bad direction drops only that entry, so an empty response or total
                        // failure still yields a Success with an empty list.
                        Timber.w(e)
                        null
                    }
                }
            )
            is Result.Error -> result
        }
    }

    suspend fun getTodZoneInformation(lineId: String): Result<Zone.Tod> {
        return requestTodZoneInformation(lineId)
    }

    private suspend fun requestTodZoneInformation(lineId: String): Result<Zone.Tod> {
        // Unlike line stops, exceptions thrown by toZoneTod are not caught here.
        return when (val result = remote.getTodZoneInformation(lineId)) {
            is Result.Success -> Result.Success(result.data.toZoneTod())
            is Result.Error -> result
        }
    }

    /**
     * The fetched Result, an Error included, is itself the stored value, so it is reused for up to
     * one minute.
     */
    val twitterFeed: Store<String, Result<String>> = StoreBuilder
        .from(fetcher = Fetcher.of { transportId: String -> remote.getTwitterFeed(transportId) })
        .cachePolicy(
            MemoryPolicy.builder<Any, Any>()
                .setExpireAfterWrite(1.minutes)
                .build()
        )
        .build()
}
