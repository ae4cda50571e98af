package com.calberio.authentication.domain.login

import com.calberio.model.authentication.data.RegisterUser
import com.calberio.sdk.feature.auth.UserRepository
import com.calberio.sdk.result.Result

class LoginUserWithSocialUseCase(private val repo: UserRepository) {

    suspend operator fun invoke(
        username: String,
        password: String,
        provider: String
    ): Result<RegisterUser> {
        // Unlike LoginUserUseCase, this returns the repository's RegisterUser result; the
        // arguments pass through unchanged.
        return repo.loginWithSocial(username, password, provider)
    }
}
