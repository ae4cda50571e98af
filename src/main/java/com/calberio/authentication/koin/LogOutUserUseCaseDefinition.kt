/*
 * Builds a LogOutUserUseCase for Koin by resolving both the UserRepository and the PreLogoutAction
 * from the scope, the same pair the account deletion definition uses.
 */
package com.calberio.authentication.koin

import com.calberio.authentication.domain.logout.LogOutUserUseCase
import com.calberio.authentication.domain.logout.PreLogoutAction
import com.calberio.sdk.feature.auth.UserRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LogOutUserUseCaseDefinition : (Scope, DefinitionParameters) -> LogOutUserUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LogOutUserUseCase {
        val repository = scope.get<UserRepository>()
        val action = scope.get<PreLogoutAction>()
        // The action goes in as the first constructor argument, ahead of the repository. A missing
        // binding for either type makes Koin's get throw.
        return LogOutUserUseCase(action, repository)
    }
}
