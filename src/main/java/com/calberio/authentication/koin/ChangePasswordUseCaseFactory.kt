/*
 * Supplies Koin with a ChangePasswordUseCase, typed as a definition lambda that takes the scope
 * and the parameters.
 */
package com.calberio.authentication.koin

import com.calberio.authentication.domain.profile.ChangePasswordUseCase
import com.calberio.sdk.feature.auth.UserRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChangePasswordUseCaseFactory : (Scope, DefinitionParameters) -> ChangePasswordUseCase {
    override fun invoke(
        scope: Scope,
        params: DefinitionParameters,
    ): ChangePasswordUseCase {
        // Each call builds a new instance around whatever UserRepository the scope resolves.
        return ChangePasswordUseCase(scope.get<UserRepository>())
    }
}
