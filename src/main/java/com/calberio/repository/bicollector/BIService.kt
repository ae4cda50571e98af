/*
 * Retrofit declaration of the POST that sends a BIRequest body to the frontend tags endpoint of
 * the given network.
 */
package com.calberio.repository.bicollector

import com.calberio.webservice.bicollector.BIRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface BIService {
    @POST("networks/{networkId}/frontendTags/")
    suspend fun sendTagsBI(
        @Path("networkId") networkId: Int,
        @Body biRequest: BIRequest,
    ): Response<Unit>
}
