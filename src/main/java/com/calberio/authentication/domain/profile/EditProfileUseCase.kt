package com.calberio.authentication.domain.profile

import com.calberio.sdk.feature.auth.UserRepository
import com.calberio.sdk.result.Result

class EditProfileUseCase(private val repo: UserRepository) {

    suspend operator fun invoke(
        email: String,
        phone: String,
        firstName: String,
        lastName: String
    ): Result<Unit> {
        // All four fields go through, nulls included; success becomes Unit, errors pass through.
        return when (val result = repo.editProfile(email, phone, firstName, lastName)) {
            is Result.Success -> Result.Success(Unit)
            is Result.Error -> result
        }
    }
}
