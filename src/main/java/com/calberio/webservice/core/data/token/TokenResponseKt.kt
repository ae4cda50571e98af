/*
 * Turns a token reply into an AppToken or UserToken; a null scope becomes empty, while other
 * required null fields throw NullPointerException.
 */
package com.calberio.webservice.core.data.token

import com.calberio.model.core.data.token.AppToken
import com.calberio.model.core.data.token.UserToken

fun TokenResponse.toAppToken() = AppToken(access_token!!, expires_in, scope ?: "", token_type!!)

/**
 * Also requires refresh_token, unlike toAppToken.
 */
fun TokenResponse.toUserToken() = UserToken(access_token!!, refresh_token!!,expires_in, scope ?: "", token_type!!)
