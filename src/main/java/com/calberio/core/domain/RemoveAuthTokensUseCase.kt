package com.calberio.core.domain

import com.calberio.repository.core.data.token.TokenRepository
import com.calberio.repository.core.data.token.local
import com.calberio.repository.core.extensions.clear

/** Clears the app token and the local user token */
class RemoveAuthTokensUseCase(val repository: TokenRepository) {
    suspend operator fun invoke() {
        repository.appToken.clear()
        // Only the user token is cleared through local(), unlike the app token above.
        repository.userToken.clear(local())
    }
}
