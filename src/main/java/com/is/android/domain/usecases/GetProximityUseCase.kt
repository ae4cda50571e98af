package com.`is`.android.domain.usecases

import com.`is`.android.domain.aroundme.Proximity

/** The stop areas near the user; the around-me module gives the implementation. */
abstract class GetProximityUseCase {
    abstract suspend fun execute(): List<List<Proximity>>
}
