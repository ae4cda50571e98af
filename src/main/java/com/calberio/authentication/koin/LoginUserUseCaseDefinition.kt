/*
 * Creates a LoginUserUseCase for Koin from the UserRepository resolved in the calling scope,
 * ignoring any definition parameters supplied.
 */
package com.calberio.authentication.koin

import com.calberio.authentication.domain.login.LoginUserUseCase
import com.calberio.sdk.feature.auth.UserRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoginUserUseCaseDefinition : (Scope, DefinitionParameters) -> LoginUserUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = LoginUserUseCase(scope.get<UserRepository>())
}
