/*
 * Passes a notification id to the repository's read call and returns that Result as is, adding
 * nothing.
 */
package com.calberio.ridesharing.domain

import com.calberio.repository.ridesharing.data.notifications.RidesharingNotificationRepository
import com.calberio.sdk.result.Result

class ReadNotificationUseCase(
    private val repository: RidesharingNotificationRepository
) {
    suspend operator fun invoke(id: String): Result<Unit> = repository.readNotification(id)
}
