package com.`is`.android.domain.disruptions

import com.calberio.model.core.data.network.AppNetworkManager
import com.`is`.android.data.remote.InstantCoreService
import com.`is`.android.domain.LineTimeSortedLinesDisruptionsResponse
import org.koin.core.KoinComponent
import org.koin.core.get
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The network's disruptions by line, as last fetched from the server (the one chosen at each fetch). */
class LinesDisruptionManager(private val appNetworkManager: AppNetworkManager) : KoinComponent {
    private val service: InstantCoreService get() = get()

    /** The last disruptions fetched, here or by the disruption boards. */
    @Volatile
    var last: LineTimeSortedLinesDisruptionsResponse? = null

    /** Fetches the disruptions of one line (every line for a null id), keeps them, then calls [callback]. */
    fun fetchSpecificLineSortedDisruptions(lineId: String?, callback: Callback<LineTimeSortedLinesDisruptionsResponse>) {
        service.getLinesDisruptions(appNetworkManager.network.id, lineId).enqueue(object : Callback<LineTimeSortedLinesDisruptionsResponse> {
            override fun onResponse(call: Call<LineTimeSortedLinesDisruptionsResponse>, response: Response<LineTimeSortedLinesDisruptionsResponse>) {
                response.body()?.takeIf { response.isSuccessful }?.let { last = it }
                callback.onResponse(call, response)
            }

            override fun onFailure(call: Call<LineTimeSortedLinesDisruptionsResponse>, t: Throwable) = callback.onFailure(call, t)
        })
    }

    /** The kept current (or future) disruptions of a line; empty before a fetch or for an unknown line. */
    fun getSpecificDisruptionsByLineId(lineId: String?, current: Boolean): List<LinesDisruption> =
        last?.getLineDisruptions(lineId)?.let { if (current) it.currentDisruptions else it.futureDisruptions }.orEmpty()

    /** The kept current disruption of a line that weighs most; null when it has none. */
    fun getSpecificHighestPriorityDisruptionByLineId(lineId: String?): Disruption? =
        getSpecificDisruptionsByLineId(lineId, true).maxByOrNull { it.priority }
}
