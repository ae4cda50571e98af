/*
 * Request body for a preferences update. Every flag is a non-null Boolean, so each update sends
 * all three values.
 */
package com.calberio.authentication.webservice.data.request

/** Body of a preferences update: {"preferences":{"acceptSmokers":…,"rideSharing":{"smsNotification":…,"emailNotification":…}}}. */
data class ChangePreferencesRequest(val preferences: PreferencesRequest) {
    data class PreferencesRequest(val acceptSmokers: Boolean, val rideSharing: RideSharingRequest) {
        data class RideSharingRequest(val smsNotification: Boolean, val emailNotification: Boolean)
    }
}
