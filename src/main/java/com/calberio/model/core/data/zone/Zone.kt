package com.calberio.model.core.data.zone

import com.calberio.model.core.data.action.Action
import com.google.android.gms.maps.model.LatLng

/** An area drawn on the map. */
sealed class Zone {
    /** A transport-on-demand zone: colors are #RRGGBB and #AARRGGBB, duration in minutes, one point list per shape. */
    data class Tod(
        val id: String,
        val lName: String,
        val message: String?,
        val zoneColor: String,
        val colorWithAlpha: String,
        val duration: Int?,
        val actions: List<Action>,
        val shapes: List<List<LatLng>>
    ) : Zone()
}
