/*
 * Uploads a profile image body through the repository.
 */
package com.calberio.authentication.domain.profile

import com.calberio.sdk.feature.auth.UserRepository
import com.calberio.sdk.result.Result
import okhttp3.RequestBody

class ChangeImageUseCase(private val repo: UserRepository) {

    suspend operator fun invoke(request: RequestBody): Result<Unit> {
        val result = repo.updateImage(request)
        // Any success payload is dropped in favour of Unit, and an Error is returned as the same
        // object.
        return when (result) {
            is Result.Success -> Result.Success(Unit)
            is Result.Error -> result
        }
    }
}
