package com.calberio.authentication.webservice.data.response

import com.calberio.model.core.data.token.UserToken

/**
 * Throws NullPointerException if access_token, refresh_token, scope or token_type is null.
 * expires_in is copied unchecked.
 */
fun LoginResponse.toUserToken(): UserToken {
    return UserToken(access_token = this.access_token!!,
        refresh_token = this.refresh_token!!,
        expires_in = this.expires_in,
        scope = this.scope!!,
        token_type = this.token_type!!)
}
