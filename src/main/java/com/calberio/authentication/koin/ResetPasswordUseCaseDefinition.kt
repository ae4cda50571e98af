/*
 * Builds a ResetPasswordUseCase for Koin around the UserRepository looked up in the given scope.
 * Definition parameters passed to invoke are ignored.
 */
package com.calberio.authentication.koin

import com.calberio.authentication.domain.password.ResetPasswordUseCase
import com.calberio.sdk.feature.auth.UserRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ResetPasswordUseCaseDefinition : (Scope, DefinitionParameters) -> ResetPasswordUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = ResetPasswordUseCase(scope.get<UserRepository>())
}
