/*
 * Request body carrying only a password under the JSON key password.
 */
package com.calberio.authentication.webservice.data.request

import com.google.gson.annotations.SerializedName

data class UserLoginWithSocialRequest(
    @SerializedName("password") val password: String,
)
