package com.calberio.authentication.domain.login

import com.calberio.sdk.feature.auth.UserRepository
import com.calberio.sdk.result.Result

class LoginUserUseCase(private val repo: UserRepository) {

    suspend operator fun invoke(
        username: String,
        password: String,
        provider: String?
    ): Result<Unit> {
        // No validation here: the arguments reach the repository unchanged.
        return repo.login(username, password, provider)
    }
}
