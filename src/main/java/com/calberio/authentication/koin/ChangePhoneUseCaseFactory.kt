/*
 * Supplies Koin with a ChangePhoneUseCase through the same function shape that a definition block
 * has.
 */
package com.calberio.authentication.koin

import com.calberio.authentication.domain.profile.ChangePhoneUseCase
import com.calberio.sdk.feature.auth.UserRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChangePhoneUseCaseFactory : (Scope, DefinitionParameters) -> ChangePhoneUseCase {
    override fun invoke(
        scope: Scope,
        params: DefinitionParameters,
    ): ChangePhoneUseCase {
        // Resolution fails here if no UserRepository is registered in the scope's graph.
        return ChangePhoneUseCase(scope.get<UserRepository>())
    }
}
