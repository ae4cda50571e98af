package com.`is`.android.data.remote.response

/** The tokens the servers give a user who just registered. */
data class RegisterUserResponse(
    val access_token: String,
    val refresh_token: String,
    val expires_in: Int,
    val scope: String,
    val token_type: String
)
