/*
 * Koin factory function producing a SendValidationCodeUseCase backed by the UserRepository from
 * the resolving scope. The DefinitionParameters argument is not consulted during construction.
 */
package com.calberio.authentication.koin

import com.calberio.authentication.domain.register.SendValidationCodeUseCase
import com.calberio.sdk.feature.auth.UserRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SendValidationCodeUseCaseDefinition : (Scope, DefinitionParameters) -> SendValidationCodeUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = SendValidationCodeUseCase(scope.get<UserRepository>())
}
