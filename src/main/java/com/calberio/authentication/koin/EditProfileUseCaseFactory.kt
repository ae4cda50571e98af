/*
 * Builds EditProfileUseCase for Koin from a scope by implementing the function type that a
 * definition block expects.
 */
package com.calberio.authentication.koin

import com.calberio.authentication.domain.profile.EditProfileUseCase
import com.calberio.sdk.feature.auth.UserRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EditProfileUseCaseFactory : (Scope, DefinitionParameters) -> EditProfileUseCase {
    override fun invoke(
        scope: Scope,
        params: DefinitionParameters,
    ): EditProfileUseCase {
        // The only dependency, UserRepository, is taken from the supplied scope.
        return EditProfileUseCase(scope.get<UserRepository>())
    }
}
