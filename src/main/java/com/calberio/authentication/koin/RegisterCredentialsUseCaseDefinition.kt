/*
 * Koin factory function producing a RegisterCredentialsUseCase backed by the UserRepository from
 * the resolving scope. The DefinitionParameters argument is not consulted during construction.
 */
package com.calberio.authentication.koin

import com.calberio.authentication.domain.register.RegisterCredentialsUseCase
import com.calberio.sdk.feature.auth.UserRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object RegisterCredentialsUseCaseDefinition : (Scope, DefinitionParameters) -> RegisterCredentialsUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = RegisterCredentialsUseCase(scope.get<UserRepository>())
}
