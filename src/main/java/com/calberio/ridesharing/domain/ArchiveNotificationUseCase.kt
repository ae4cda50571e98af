/*
 * Passes a notification id to the repository's archive call and returns that Result unchanged,
 * with no handling of its own.
 */
package com.calberio.ridesharing.domain

import com.calberio.repository.ridesharing.data.notifications.RidesharingNotificationRepository
import com.calberio.sdk.result.Result

class ArchiveNotificationUseCase (
    private val repository: RidesharingNotificationRepository
) {
    suspend operator fun invoke(id: String): Result<Unit> = repository.archiveNotification(id)
}
