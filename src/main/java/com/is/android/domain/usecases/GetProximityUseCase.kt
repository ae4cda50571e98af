package com.`is`.android.domain.usecases

import com.calberio.repository.proximity.data.ProximityRepository
import com.calberio.sdk.result.getOrNull
import com.`is`.android.domain.aroundme.Proximity

/** The stop areas near the user, nearest first: one list, none when the user's position is unknown or they can't be had. */
class GetProximityUseCase(private val repository: ProximityRepository) {
    suspend fun execute(): List<List<Proximity>> = listOfNotNull(repository.getNearStopAreas(MAX_DISTANCE).getOrNull())

    private companion object {
        /** Metres around the user. */
        const val MAX_DISTANCE = 1000
    }
}
