/*
 * Form-encoded POSTs to one oauth/token endpoint, one to obtain a token and one to refresh it. The
 * caller builds the Authorization header value in full and passes the grant fields as plain
 * strings.
 */
package com.calberio.repository.core.api

import com.calberio.webservice.core.data.token.TokenResponse

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface OauthService {

    @FormUrlEncoded
    @POST("oauth/token")
    suspend fun oauthTokenAsync(
        @Header("Authorization") authorization: String,
        @Field("grant_type") grant_type: String,
        @Field("response_type") response_type: String,
    ): Response<TokenResponse>

    /**
     * Same endpoint as oauthTokenAsync, but it sends refresh_token with grant_type and no
     * response_type field.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    suspend fun refreshTokenAsync(
        @Header("Authorization") authorization: String,
        @Field("refresh_token") refreshToken: String,
        @Field("grant_type") grant_type: String,
    ): Response<TokenResponse>
}
