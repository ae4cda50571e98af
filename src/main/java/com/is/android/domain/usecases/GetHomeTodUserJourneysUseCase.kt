package com.`is`.android.domain.usecases

import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.repository.ridesharing.api.UserJourneyService
import com.`is`.android.data.userjourney.model.TripKind
import com.`is`.android.data.userjourney.model.toUserJourneyTod
import com.`is`.android.domain.user.datasource.UserManager
import com.`is`.android.views.home.bottomsheet.adapter.UserJourneyTod
import retrofit2.HttpException

/** The signed-in user's transport-on-demand trips on the app's network, from the user's trips. */
class GetHomeTodUserJourneysUseCase(private val service: UserJourneyService, private val userManager: UserManager, private val appNetworkManager: AppNetworkManager) {
    /** None without a user; a failed call throws (the home logs it and keeps its card). */
    suspend fun execute(): List<UserJourneyTod> {
        val user = userManager.getUser() ?: return emptyList()
        val response = service.getUserJourneys(user.id, appNetworkManager.id.toString())
        if (!response.isSuccessful) throw HttpException(response)
        return response.body()!!.userjourneys.filter { it.tripKind == TripKind.TOD.name }.map { it.toUserJourneyTod() }
    }
}
