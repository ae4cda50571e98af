/*
 * Builds a DeleteAccountUseCase for Koin from two scope lookups, the UserRepository and the
 * PreLogoutAction.
 */
package com.calberio.authentication.koin

import com.calberio.authentication.domain.logout.PreLogoutAction
import com.calberio.authentication.domain.profile.DeleteAccountUseCase
import com.calberio.sdk.feature.auth.UserRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DeleteAccountUseCaseDefinition : (Scope, DefinitionParameters) -> DeleteAccountUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): DeleteAccountUseCase {
        val repository = scope.get<UserRepository>()
        val action = scope.get<PreLogoutAction>()
        // The constructor takes the action first, the reverse of the lookup order above. Both
        // types must be resolvable in the scope, or Koin's get throws before the use case exists.
        return DeleteAccountUseCase(action, repository)
    }
}
