package com.calberio.authentication.domain.profile

import com.calberio.sdk.feature.auth.UserRepository
import com.calberio.sdk.result.Result

class EditProfileUseCase(private val repo: UserRepository) {

    suspend operator fun invoke(
        email: String,
        phone: String?,
        firstName: String,
        lastName: String
    ): Result<Unit> {
        // All four fields go through, a missing phone as empty; success becomes Unit, errors pass through.
        return when (val result = repo.editProfile(email, phone.orEmpty(), firstName, lastName)) {
            is Result.Success -> Result.Success(Unit)
            is Result.Error -> result
        }
    }
}
