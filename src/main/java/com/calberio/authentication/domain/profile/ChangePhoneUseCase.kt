/*
 * Updates the phone number through the repository.
 */
package com.calberio.authentication.domain.profile

import com.calberio.sdk.feature.auth.UserRepository
import com.calberio.sdk.result.Result

class ChangePhoneUseCase(private val repo: UserRepository) {

    suspend operator fun invoke(phone: String): Result<Unit> {
        val result = repo.updatePhone(phone)
        // Success collapses to Unit, so callers never see the repository's payload, and errors
        // pass through.
        return when (result) {
            is Result.Success -> Result.Success(Unit)
            is Result.Error -> result
        }
    }
}
