package com.calberio.model.core.data.place

import com.google.android.gms.maps.model.LatLng

/** A point of interest to show or route to; type is the server's place type name. */
data class Poi(
    val name: String,
    val latLng: LatLng,
    var id: String? = null,
    val type: String = "",
    val city: String? = null,
    val postalCode: String? = null,
    val modes: List<String>? = null
)
