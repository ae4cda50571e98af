package com.`is`.android.domain.trip

import com.`is`.android.domain.poi.POI
import java.util.Date

/** The ends and departure of the trip the user last asked for. */
class TripParameter(val from: POI?, val to: POI?, val departureTime: Date)
