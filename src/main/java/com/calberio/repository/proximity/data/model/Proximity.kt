package com.calberio.repository.proximity.data.model

import com.calberio.model.core.data.place.Place

/** What is around the user; distance in metres, null when the user's position or the place's is unknown. */
sealed class Proximity {
    data class ProximityPlace(val place: Place, val distance: Int?) : Proximity()
}
