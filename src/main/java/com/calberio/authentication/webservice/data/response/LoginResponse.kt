/*
 * Token response whose property names match snake_case JSON keys directly, converted into a
 * UserToken.
 */
package com.calberio.authentication.webservice.data.response

import com.calberio.model.core.data.token.UserToken

data class LoginResponse(
    val access_token: String? = null,
    val refresh_token: String? = null,
    val expires_in: Int = 0,
    val scope: String? = null,
    val token_type: String? = null,
)

/**
 * Throws NullPointerException if any string field is null; expires_in passes through, defaulting
 * to 0.
 */
fun LoginResponse.toUserToken(): UserToken {
    return UserToken(accessToken = this.access_token!!,
        refreshToken = this.refresh_token!!,
        expiresIn = this.expires_in,
        scope = this.scope!!,
        tokenType = this.token_type!!)
}
