/*
 * Body for a phone change. `phone` defaults to null, and Gson leaves null fields out unless
 * serializeNulls is enabled.
 */
package com.calberio.authentication.webservice.data.request

import com.google.gson.annotations.SerializedName

data class ChangePhoneRequest (
    @SerializedName("phone")
    val phone: String? = null,
)
