/*
 * Registration body in which email, first name, last name and password are required. `phone` is
 * optional and defaults to null, and the JSON uses the lowercase keys "firstname" and "lastname".
 */
package com.calberio.authentication.webservice.data.request

import com.google.gson.annotations.SerializedName

data class RegisterUserRequest(
    @SerializedName("email")
    val email: String,
    @SerializedName("phone")
    val phone: String? = null,
    @SerializedName("firstname")
    val firstname: String,
    @SerializedName("lastname")
    val lastname: String,
    @SerializedName("password")
    val password: String
)
