/*
 * Forwards sign-up details to the repository's registerUser and returns its Result unchanged.
 */
package com.calberio.authentication.domain.register

import com.calberio.sdk.feature.auth.UserRepository
import com.calberio.sdk.result.Result

class RegisterCredentialsUseCase(private val repo: UserRepository) {

    suspend operator fun invoke(
        email: String,
        phone: String?,
        firstName: String,
        lastName: String,
        password: String
    ): Result<Unit> {
        return repo.registerUser(
            email = email,
            phone = phone.orEmpty(),
            firstName = firstName,
            lastName = lastName,
            password = password,
        )
    }
}
