/*
 * Koin factory object that produces GetUserUseCase from the scope it is invoked with.
 */
package com.calberio.authentication.koin

import com.calberio.authentication.domain.profile.GetUserUseCase
import com.calberio.sdk.feature.auth.UserRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetUserUseCaseFactory : (Scope, DefinitionParameters) -> GetUserUseCase {
    override fun invoke(
        scope: Scope,
        params: DefinitionParameters,
    ): GetUserUseCase {
        // Each invocation constructs a separate use case bound to the scope's UserRepository.
        return GetUserUseCase(scope.get<UserRepository>())
    }
}
