/*
 * Journeys and their count; the count is stored, not computed from the list.
 */
package com.`is`.android.domain

import com.`is`.android.domain.trip.results.Journey

class JourneysReponse(val journeys: List<Journey> = emptyList(), val journeycount: Int = 0)
