/*
 * Calls the trip endpoints and turns any thrown exception into Result.Error. On success, a user's
 * trips and the active week are converted to app models, while an ad's journeys are returned as
 * received. Only getActiveWeek reads the network id from AppNetworkManager; the other two calls
 * take it from the caller.
 */
package com.calberio.repository.ridesharing.data.userjourney

import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.repository.ridesharing.api.UserJourneyService
import com.calberio.sdk.result.NetworkCallException
import com.calberio.sdk.result.Result
import com.calberio.sdk.result.map
import com.calberio.sdk.result.parse
import com.`is`.android.data.userjourney.model.toActiveWeek
import com.`is`.android.data.userjourney.model.toUserJourneys
import retrofit2.Response

/** The trips from the server, for the network the app runs on when none is given. */
class DefaultUserJourneyRepository(
    private val service: UserJourneyService,
    private val network: AppNetworkManager
) : UserJourneyRepository {
    override suspend fun getUserJourneys(userId: Long, id: String) =
        call { service.getUserJourneys(userId, id) }.map { it.toUserJourneys() }

    /**
     * This overload is told apart from the one above by its first parameter: a String ad id
     * instead of a Long user id.
     */
    override suspend fun getUserJourneys(ridesharingAdId: String, id: String) = call { service.getAdJourneys(ridesharingAdId, id) }

    override suspend fun getActiveWeek() = call { service.getActiveWeek(network.id) }.map { it.toActiveWeek() }

    /**
     * parse turns a received response into a Result; any Exception thrown while sending or parsing
     * becomes a NetworkCallException with the trips message.
     */
    private suspend fun <T : Any> call(request: suspend () -> Response<T>): Result<T> = try {
        request().parse()
    } catch (e: Exception) {
        Result.Error(NetworkCallException("Unable to load the ride sharing trips", e))
    }
}
