package com.`is`.android.favorites.domain

/** The stop area of a favourite schedule. */
class ISStopArea(id: String = "", name: String? = null, lat: Double? = null, lon: Double? = null) :
    ISPlace(id, Type.STOPAREA, name, lat, lon)
