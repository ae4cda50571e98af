/*
 * Declares the logout call, a POST whose path takes the network id and whose body carries the
 * logout request.
 */
package com.calberio.repository.authentication.api

import com.calberio.authentication.webservice.data.request.LogoutBodyRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/** User calls served by the core (V3) API. */
interface UserCoreService {

    @POST("networks/{networkId}/logout")
    suspend fun logoutUserAsync(@Path("networkId") networkId: Int, @Body body: LogoutBodyRequest): Response<Unit>
}
