/*
 * An access token granted to the app itself, with no refresh token.
 */
package com.calberio.model.core.data.token

data class AppToken(val accessToken: String, val expiresIn: Int, val scope: String, val tokenType: String)
