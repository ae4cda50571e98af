package com.`is`.android.domain.user.datasource

import com.calberio.sdk.feature.auth.UserRepository
import com.`is`.android.domain.user.User
import kotlinx.coroutines.runBlocking
import org.koin.core.KoinComponent

/** The ride-sharing user for Java screens; none while no user repository (the account feature) has loaded one. */
class UserManager : KoinComponent {
    private val repository: UserRepository? get() = getKoin().getOrNull()

    fun userLogged() = repository?.legacyUser != null

    fun getUser() = repository?.legacyUser?.let(::User)

    /** Forgets the stored user (another server is chosen): the next read asks the server again. */
    fun clearUser() {
        repository?.run { runBlocking { user.clear(Unit); userRideSharing.clear(Unit) } }
    }
}
