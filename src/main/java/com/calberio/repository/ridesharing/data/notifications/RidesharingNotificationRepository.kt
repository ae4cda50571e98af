package com.calberio.repository.ridesharing.data.notifications

import com.calberio.sdk.result.Result
import com.`is`.android.domain.notification.Notification

/** The connected user's ride-sharing notifications: listed, read (one or all) and archived. */
interface RidesharingNotificationRepository {
    /** The last list loaded unless [fetch] asks the server again. */
    suspend fun getNotifications(fetch: Boolean): Result<List<Notification>>
    suspend fun readNotifications(): Result<Unit>
    suspend fun readNotification(id: String): Result<Unit>
    suspend fun archiveNotification(id: String): Result<Unit>
}
