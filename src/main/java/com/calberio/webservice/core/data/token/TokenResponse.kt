/*
 * Holds a token endpoint reply read by Gson, where success fields and error fields share one class
 * and every field is optional.
 */
package com.calberio.webservice.core.data.token

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so Kotlin generates a no-arg constructor and a missing key leaves
 * its field null, or 0 for expires_in.
 */
data class TokenResponse(

    @SerializedName("access_token")
    val access_token: String? = null,

    @SerializedName("refresh_token")
    val refresh_token: String? = null,

    @SerializedName("expires_in")
    val expires_in: Int = 0,

    @SerializedName("error")
    val error: String? = null,

    @SerializedName("error_description")
    val error_description: String? = null,

    @SerializedName("scope")
    val scope: String? = null,

    @SerializedName("token_type")
    val token_type: String? = null
)
