package com.`is`.android.domain.user.datasource

import com.calberio.sdk.feature.auth.UserRepository
import com.`is`.android.domain.user.User
import org.koin.core.KoinComponent

/** The ride-sharing user for Java screens; none while no user repository (the account feature) has loaded one. */
class UserManager : KoinComponent {
    private val repository: UserRepository? get() = getKoin().getOrNull()

    fun userLogged() = repository?.legacyUser != null

    fun getUser() = repository?.legacyUser?.let(::User)
}
