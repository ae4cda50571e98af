package com.calberio.repository.ridesharing.data.ads

import com.calberio.repository.ridesharing.api.AdsService
import com.calberio.sdk.result.NetworkCallException
import com.calberio.sdk.result.Result
import com.calberio.sdk.result.parse

/** The ads from the server, of a user on a network. */
class DefaultAdsRepository(private val service: AdsService) : AdsRepository {
    override suspend fun getAds(id: String, userId: Long) = try {
        service.getAds(userId, id).parse()
    } catch (e: Exception) {
        Result.Error(NetworkCallException("Unable to load the ride sharing ads", e))
    }
}
