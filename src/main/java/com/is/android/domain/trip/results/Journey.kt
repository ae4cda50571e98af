/*
 * Finds the first park, or park-and-ride, among a journey's legs in leg order; null when no leg
 * has one.
 */
package com.`is`.android.domain.trip.results

import com.`is`.android.domain.network.location.parks.Park
import com.`is`.android.domain.network.location.parks.ParkAndRide

class Journey(val paths: List<Path> = emptyList()) {
    companion object {
        /** The first park the journey goes through. */
        @JvmStatic fun getPark(journey: Journey) = journey.paths.firstNotNullOfOrNull { it.park }
        /**
         * The same search, for park-and-ride legs.
         */
        @JvmStatic fun getParkAndRide(journey: Journey) = journey.paths.firstNotNullOfOrNull { it.parkandride }
    }
}
