/*
 * Calls the repository's argument-free readNotifications and returns its Result unchanged, with no
 * handling of its own.
 */
package com.calberio.ridesharing.domain

import com.calberio.repository.ridesharing.data.notifications.RidesharingNotificationRepository
import com.calberio.sdk.result.Result

class ReadNotificationsUseCase(
    private val repository: RidesharingNotificationRepository
) {
    suspend operator fun invoke(): Result<Unit> = repository.readNotifications()
}
