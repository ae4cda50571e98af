/*
 * Retrofit endpoints on the connected user's notifications. One GET lists them, and three POSTs
 * mark all of them read, mark one read by id, or archive one by id. The POSTs return
 * Response<Unit>, so only their HTTP status carries meaning.
 */
package com.calberio.repository.ridesharing.api

import com.`is`.android.domain.notification.Notification
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The connected user's ride-sharing notifications (User base URL). */
interface RidesharingNotificationService {
    @GET("users/me/notifications")
    suspend fun getNotifications(): Response<List<Notification>>

    @POST("users/me/notifications/read")
    suspend fun readNotifications(): Response<Unit>

    @POST("users/me/notifications/{id}/read")
    suspend fun readNotification(@Path("id") id: String): Response<Unit>

    @POST("users/me/notifications/{id}/archive")
    suspend fun archiveNotification(@Path("id") id: String): Response<Unit>
}
