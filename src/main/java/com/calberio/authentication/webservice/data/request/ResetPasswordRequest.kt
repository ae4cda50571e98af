/*
 * Password-reset body that sends a new password together with a token; both fields are required
 * and non-null.
 */
package com.calberio.authentication.webservice.data.request

import com.google.gson.annotations.SerializedName

data class ResetPasswordRequest(
    @SerializedName("password")
    val password: String,
    @SerializedName("token")
    val token: String,
)
