/*
 * Wraps OauthService token calls, parsing each response into a Result.
 */
package com.calberio.repository.core.data.token

import com.calberio.repository.core.api.OauthService
import com.calberio.sdk.result.Result
import com.calberio.sdk.result.parse
import com.calberio.webservice.core.data.token.TokenResponse

internal class TokenRemoteDataSource constructor(
    private val service: OauthService
) {

    /**
     * Sends grant type "refresh_token" together with the given refresh token.
     */
    suspend fun refreshToken(basicAuthToken: String, refreshToken: String) =
        service.refreshTokenAsync(basicAuthToken, refreshToken, "refresh_token").parse()

    /**
     * Requests an app-level token with the "client_credentials" grant.
     */
    suspend fun appToken(basicAuthToken: String): Result<TokenResponse> =
        service.oauthTokenAsync(basicAuthToken, "client_credentials", "token").parse()

}
