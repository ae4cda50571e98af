/*
 * Gson model for a JSON error response; all four fields are nullable, so absent keys read as null.
 */
package com.calberio.sdk.result

import com.google.gson.annotations.SerializedName

data class ErrorBody(
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("error")
    var error: String? = null
)
