/*
 * Retrieves ridesharing notifications from the notification repository, passing errors through and
 * rebuilding successes around the same list.
 */
package com.calberio.ridesharing.domain

import com.calberio.repository.ridesharing.data.notifications.RidesharingNotificationRepository
import com.calberio.sdk.result.Result
import com.`is`.android.domain.notification.Notification

class GetRidesharingNotificationsUseCase(
    private val repository: RidesharingNotificationRepository
) {

    /**
     * The fetch flag is handed to the repository unchanged, and the repository decides what it
     * selects.
     */
    suspend operator fun invoke(fetch: Boolean): Result<List<Notification>> {
        return when (val result = repository.getNotifications(fetch)) {
            is Result.Error -> result
            is Result.Success -> Result.Success(result.data)
        }
    }
}
