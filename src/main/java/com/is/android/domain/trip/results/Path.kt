package com.`is`.android.domain.trip.results

import com.`is`.android.domain.network.location.parks.Park
import com.`is`.android.domain.network.location.parks.ParkAndRide

/** A leg of a journey; roadinfos for a road leg, with its suggested ride-sharing price. */
class Path(val roadinfos: RoadInfos? = null, val park: Park? = null, val parkandride: ParkAndRide? = null) {
    class RoadInfos(val price: Int = 0)
}
