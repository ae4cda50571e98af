package com.`is`.android.domain.usecases

import com.calberio.sdk.result.Result
import com.`is`.android.data.ridesharing.RidesharingAds

/** A user's ride-sharing ads on a network; the ride-sharing module gives the implementation. */
abstract class GetRidesharingAdsUseCase {
    abstract suspend operator fun invoke(id: String, userId: Long): Result<RidesharingAds>
}
