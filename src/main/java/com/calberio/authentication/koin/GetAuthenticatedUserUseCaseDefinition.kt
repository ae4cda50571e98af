/*
 * Supplies Koin with a GetAuthenticatedUserUseCase built on the UserRepository resolved from the
 * current scope. The definition parameters play no part in construction.
 */
package com.calberio.authentication.koin

import com.calberio.authentication.domain.login.GetAuthenticatedUserUseCase
import com.calberio.sdk.feature.auth.UserRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetAuthenticatedUserUseCaseDefinition : (Scope, DefinitionParameters) -> GetAuthenticatedUserUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = GetAuthenticatedUserUseCase(scope.get<UserRepository>())
}
