package com.`is`.android.domain.usecases

import com.calberio.sdk.result.Result
import com.`is`.android.data.ridesharing.RidesharingAds
import com.`is`.android.data.ridesharing.RidesharingAd
import com.`is`.android.domain.user.datasource.UserManager
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.sdk.result.getOrNull
import org.koin.core.context.KoinContextHandler

/** A user's ride-sharing ads on a network; the ride-sharing module gives the implementation. */
abstract class GetRidesharingAdsUseCase {
    abstract suspend operator fun invoke(id: String, userId: Long): Result<RidesharingAds>

    /** The signed-in user's ads on the app's network; none without a user or when they can't be had. */
    suspend fun execute(): List<RidesharingAd> {
        val koin = KoinContextHandler.get()
        val user = koin.get<UserManager>().getUser() ?: return emptyList()
        return invoke(koin.get<AppNetworkManager>().network.id.toString(), user.id).getOrNull()?.ridesharingads.orEmpty()
    }
}
