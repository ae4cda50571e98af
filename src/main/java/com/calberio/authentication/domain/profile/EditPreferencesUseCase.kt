/*
 * Saves the smoker, SMS and email notification preferences through the repository.
 */
package com.calberio.authentication.domain.profile

import com.calberio.sdk.feature.auth.UserRepository
import com.calberio.sdk.result.Result

class EditPreferencesUseCase(private val repo: UserRepository) {

    suspend operator fun invoke(
        acceptSmokers: Boolean,
        smsNotification: Boolean,
        emailNotification: Boolean
    ): com.calberio.sdk.result.Result<Unit> {
        // The three arguments are all Booleans, so swapping their order would still compile.
        return repo.updatePreferences(acceptSmokers, smsNotification, emailNotification)
    }
}
