package com.calberio.repository.core.data.token

import com.dropbox.android.external.store4.Store
import com.calberio.model.core.data.token.AppToken
import com.calberio.model.core.data.token.UserToken
import com.calberio.sdk.option.Option

interface TokenRepository {

    /**
     * Option lets the user token be absent.
     */
    val userToken: Store<String, Option<UserToken>>

    /**
     * Unit key: the store holds a single app token.
     */
    val appToken: Store<Unit, AppToken>

    suspend fun setUserToken(userToken: UserToken?)

    suspend fun hasConnectedUser(): Boolean

}

/** The Store key of the user token kept on the device; any other key is a refresh token to send. */
fun local(): String = "local"
