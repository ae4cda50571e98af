/*
 * Contract for loading a user's ads; in the shown implementation, id is sent as the network id.
 */
package com.calberio.repository.ridesharing.data.ads

import com.calberio.sdk.result.Result
import com.`is`.android.data.ridesharing.RidesharingAds

/** The users' ride-sharing ads. */
interface AdsRepository {
    suspend fun getAds(id: String, userId: Long): Result<RidesharingAds>
}
