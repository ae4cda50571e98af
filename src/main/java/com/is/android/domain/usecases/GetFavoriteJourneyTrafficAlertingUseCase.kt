package com.`is`.android.domain.usecases

import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.sdk.data.commons.Resource
import com.calberio.sdk.data.commons.Status
import com.calberio.sdk.managers.network.ISApiError
import com.`is`.android.domain.favorites.journey.FavoriteJourney
import com.`is`.android.domain.favorites.journey.SavedJourneyPlace
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The road traffic messages on the way between two points ("lat,lon") of a network (V3 base URL). */
interface TrafficAlertingService {
    @GET("networks/{networkId}/traffic")
    suspend fun getTrafficAlerting(@Path("networkId") networkId: Int, @Query("from") from: String, @Query("to") to: String): Response<TrafficAlerting>
}

/** The traffic alerts on a saved car journey, from the network's traffic messages between its two ends. */
class GetFavoriteJourneyTrafficAlertingUseCase(private val service: TrafficAlertingService, private val appNetworkManager: AppNetworkManager) {
    fun getTrafficAlertingForJourney(journey: FavoriteJourney): Flow<Resource<TrafficAlerting>> = flow {
        emit(Resource.loading(null))
        val resource = try {
            val response = service.getTrafficAlerting(appNetworkManager.id, journey.journey.from!!.query, journey.journey.to!!.query)
            if (response.isSuccessful) Resource.success(response.body()) else Resource.error(ISApiError(response.code(), null, response.message()), null)
        } catch (e: IOException) {
            Resource.error(ISApiError(0, null, e.message), null)
        }
        emit(resource)
    }

    /** The journey's alerts once loaded; null when they can't be had. */
    suspend fun execute(journey: FavoriteJourney): TrafficAlerting? =
        getTrafficAlertingForJourney(journey).first { it.status != Status.LOADING }.data

    private val SavedJourneyPlace.query get() = "$lat,$lon"
}

/** The traffic messages on a journey, with whether the user has seen each. */
data class TrafficAlerting(val messages: List<Message>) {
    data class Message(val id: String, val text: String, val seen: Boolean)

    fun getOnceNotSeenIfAny() = messages.firstOrNull { !it.seen }
}
