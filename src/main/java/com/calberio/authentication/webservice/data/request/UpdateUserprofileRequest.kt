/*
 * Holds a user profile update body whose fields Gson maps to lowercase JSON keys; only phone may
 * be omitted.
 */
package com.calberio.authentication.webservice.data.request

import com.google.gson.annotations.SerializedName

class UpdateUserprofileRequest(
    @SerializedName("email")
    val email: String,
    @SerializedName("phone")
    val phone: String? = null,
    @SerializedName("firstname")
    val firstname: String,
    @SerializedName("lastname")
    val lastname: String,
)
