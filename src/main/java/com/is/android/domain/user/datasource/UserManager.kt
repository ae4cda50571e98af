package com.`is`.android.domain.user.datasource

import com.calberio.sdk.feature.auth.UserRepository
import com.`is`.android.domain.user.User
import org.koin.core.KoinComponent
import org.koin.core.inject

/** The ride-sharing user for Java screens; none while the user repository has not loaded one. */
class UserManager : KoinComponent {
    private val repository: UserRepository by inject()

    fun userLogged() = repository.legacyUser != null

    fun getUser() = repository.legacyUser?.let(::User)
}
