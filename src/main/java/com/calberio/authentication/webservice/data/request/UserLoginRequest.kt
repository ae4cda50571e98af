/*
 * Login credentials serialized by Gson; username and password are required, provider defaults to
 * null.
 */
package com.calberio.authentication.webservice.data.request

import com.google.gson.annotations.SerializedName

data class UserLoginRequest(
    @SerializedName("username") val username: String,
    @SerializedName("password") val password: String,
    @SerializedName("provider") val provider: String? = null,
)
