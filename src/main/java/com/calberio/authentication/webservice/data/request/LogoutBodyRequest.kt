/*
 * Logout body of the form `{"subscriber":{"id":…},"refreshToken":…}`. The subscriber object is
 * required, but both its id and the refresh token may be null.
 */
package com.calberio.authentication.webservice.data.request

import com.google.gson.annotations.SerializedName

data class LogoutBodyRequest (
    @SerializedName("subscriber")
    val subscriber: Subscriber,
    @SerializedName("refreshToken")
    val refreshToken: String?,
) {
    data class Subscriber (
        @SerializedName("id")
        val id: String?
    )
}
