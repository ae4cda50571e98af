/*
 * Fetches the disruption boards of the current network, with lineId null so the request covers
 * every line. The response is converted by parse, and connection failures are wrapped as an error
 * result.
 */
package com.`is`.android.data.disruptions.boards

import android.content.SharedPreferences
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.sdk.result.NetworkCallException
import com.calberio.sdk.result.Result
import com.calberio.sdk.result.parse
import com.`is`.android.data.remote.InstantCoreService
import com.`is`.android.domain.LineTimeSortedLinesDisruptionsResponse
import java.io.IOException
import retrofit2.awaitResponse

/** The network's disruption boards: its lines by subnetwork, with their disruptions. */
class BoardsRemoteDataSource(
    private val service: InstantCoreService,
    private val appNetworkManager: AppNetworkManager,
    private val preferences: SharedPreferences
) {
    /**
     * Only an IOException becomes Result.Error; any other exception reaches the caller.
     */
    suspend fun getBoards(): Result<LineTimeSortedLinesDisruptionsResponse> = try {
        service.getLinesDisruptions(appNetworkManager.network.id, null).awaitResponse().parse()
    } catch (e: IOException) {
        Result.Error(NetworkCallException("Unable to get the disruption boards", e))
    }
}
