/*
 * A user's access token, paired with a refresh token that is required here.
 */
package com.calberio.model.core.data.token

data class UserToken(
    val accessToken: String,
    val refreshToken: String,
    val expiresIn: Int,
    val scope: String,
    val tokenType: String
)
