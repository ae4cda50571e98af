/*
 * Models a user's preferences as mapped from JSON: three top-level flags plus nested alert, trip
 * planner and ride sharing groups. Every field is nullable or defaulted, so a partial payload
 * still parses and absent groups stay null.
 */
package com.calberio.authentication.webservice.data.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so Kotlin emits a no-arg constructor that Gson can call, letting
 * missing keys keep these defaults.
 */
data class UserPreferencesResponse(
    @SerializedName("acceptSmokers")
    val acceptSmokers: Boolean? = null,
    @SerializedName("loyaltyProgram")
    val loyaltyProgram: Boolean? = null,
    @SerializedName("receiveNewsletter")
    val receiveNewsletter: Boolean? = null,

    @SerializedName("alerts")
    val alerts: Alert? = null,
    @SerializedName("tripPlanner")
    val tripPlanner: TripPlanner?= null,
    @SerializedName("rideSharing")
    val rideSharing: RideSharing? = null,
)
{
    data class Alert(
        @SerializedName("elevatorEmail")
        val elevatorEmail: Boolean? = null,
        @SerializedName("elevatorSms")
        val elevatorSms: Boolean? = null,
        @SerializedName("infoTrafficEmail")
        val infoTrafficEmail: Boolean? = null
    )

    data class TripPlanner(
        @Expose @SerializedName("bikeProfile")
        val bikeProfile: String? = null,
        @Expose @SerializedName("walkProfile")
        val walkProfile: String? = null,
        @Expose @SerializedName("excludedModes")
        val excludedModes: List<String> = emptyList(),

        @Expose @SerializedName("showAccessibility")
        val showAccessibility: Boolean? = null,
        @Expose @SerializedName("wheelchairAccessible")
        val wheelchairAccessible : Boolean? = null
    )

    data class RideSharing(
        @SerializedName("smsNotification")
        val smsNotification: Boolean? = null,
        @SerializedName("emailNotification")
        val emailNotification: Boolean? = null,
        @SerializedName("letterNotification")
        val letterNotification: Boolean? = null
    )

}
