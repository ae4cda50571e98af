/*
 * Koin factory function that builds a ConfirmValidationCodeUseCase around the UserRepository found
 * in the given scope. The DefinitionParameters argument is accepted but never read.
 */
package com.calberio.authentication.koin

import com.calberio.authentication.domain.register.ConfirmValidationCodeUseCase
import com.calberio.sdk.feature.auth.UserRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ConfirmValidationCodeUseCaseDefinition : (Scope, DefinitionParameters) -> ConfirmValidationCodeUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = ConfirmValidationCodeUseCase(scope.get<UserRepository>())
}
