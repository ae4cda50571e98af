/*
 * Serves notifications from an in-memory list filled by the last successful fetch. Each successful
 * read or archive clears that list, so the next getNotifications goes to the server. Every call is
 * wrapped, so any exception comes back as a Result.Error holding a NetworkCallException.
 */
package com.calberio.repository.ridesharing.data.notifications

import com.calberio.repository.ridesharing.api.RidesharingNotificationService
import com.calberio.sdk.result.NetworkCallException
import com.calberio.sdk.result.Result
import com.calberio.sdk.result.parse
import com.`is`.android.domain.notification.Notification
import retrofit2.Response

/** The notifications from the server; the list loaded last is kept until a change on the server makes it stale. */
class DefaultRidesharingNotificationRepository(
    private val service: RidesharingNotificationService
) : RidesharingNotificationRepository {
    /**
     * Null means no list has been loaded yet, or a change succeeded since the last load.
     */
    private var notifications: List<Notification>? = null

    /**
     * The stored list is used only when it exists and fetch is false. After a successful fetch,
     * getNotifications(false) returns it without a call, while getNotifications(true) calls again
     * and replaces it. A failed call leaves the old list.
     */
    override suspend fun getNotifications(fetch: Boolean): Result<List<Notification>> =
        notifications?.takeUnless { fetch }?.let { Result.Success(it) }
            ?: call { service.getNotifications() }.also { if (it is Result.Success) notifications = it.data }

    override suspend fun readNotifications() = change { service.readNotifications() }

    override suspend fun readNotification(id: String) = change { service.readNotification(id) }

    override suspend fun archiveNotification(id: String) = change { service.archiveNotification(id) }

    /**
     * A failed change leaves the stored list as it was.
     */
    private suspend fun change(request: suspend () -> Response<Unit>) =
        call(request).also { if (it is Result.Success) notifications = null }

    private suspend fun <T : Any> call(request: suspend () -> Response<T>): Result<T> = try {
        request().parse()
    } catch (e: Exception) {
        Result.Error(NetworkCallException("Unable to load the ride sharing notifications", e))
    }
}
