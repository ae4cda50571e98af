/*
 * Builds a SetNewPasswordUseCase for Koin around the UserRepository looked up in the given scope.
 * Definition parameters passed to invoke are ignored.
 */
package com.calberio.authentication.koin

import com.calberio.authentication.domain.password.SetNewPasswordUseCase
import com.calberio.sdk.feature.auth.UserRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SetNewPasswordUseCaseDefinition : (Scope, DefinitionParameters) -> SetNewPasswordUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = SetNewPasswordUseCase(scope.get<UserRepository>())
}
