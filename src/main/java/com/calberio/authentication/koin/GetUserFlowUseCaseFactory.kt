/*
 * Lets Koin create GetUserFlowUseCase by exposing a singleton object with the definition-lambda
 * signature.
 */
package com.calberio.authentication.koin

import com.calberio.authentication.domain.profile.GetUserFlowUseCase
import com.calberio.sdk.feature.auth.UserRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetUserFlowUseCaseFactory : (Scope, DefinitionParameters) -> GetUserFlowUseCase {
    override fun invoke(
        scope: Scope,
        params: DefinitionParameters,
    ): GetUserFlowUseCase {
        // UserRepository comes from the scope passed in, and a missing binding makes this call
        // throw.
        return GetUserFlowUseCase(scope.get<UserRepository>())
    }
}
