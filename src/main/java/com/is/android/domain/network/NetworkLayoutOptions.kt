package com.`is`.android.domain.network

/** The network's layout choices. */
class NetworkLayoutOptions {
    /** The cards of the home panel, in the names the network's layout gives them. */
    enum class HomeCard {
        ONGOING_TRIPS, INCOMING_TRIPS, FAVOURITE_PLACES, SAVED_ROADMAPS, GENERAL_DISRUPTIONS, FAVOURITE_LINE_DISRUPTIONS,
        FAVOURITE_SCHEDULE_DISRUPTIONS, FAVOURITE_SCHEDULES, FAVOURITE_NEAR_SCHEDULES, NEAR_STOPAREAS, TOD_TRIPS,
        PROPOSED_RIDESHARING_TRIPS, ACTIVE_RIDESHARING_TRIPS, NETWORK_MAPS
    }
}
