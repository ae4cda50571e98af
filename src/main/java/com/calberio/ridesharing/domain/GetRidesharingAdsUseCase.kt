/*
 * Returns ridesharing ads for an id and a user id straight from the ads repository, adding no
 * mapping or error handling.
 */
package com.calberio.ridesharing.domain

import com.calberio.repository.ridesharing.data.ads.AdsRepository
import com.calberio.sdk.result.Result
import com.`is`.android.data.ridesharing.RidesharingAds

class GetRidesharingAdsUseCase(
    private val repository: AdsRepository
) : com.`is`.android.domain.usecases.GetRidesharingAdsUseCase() {

    override suspend fun invoke(id: String, userId: Long): Result<RidesharingAds> {
        return repository.getAds(id, userId)
    }
}
