/*
 * Creates EditPreferencesUseCase instances for Koin, and the object itself is the factory function
 * handed to a definition.
 */
package com.calberio.authentication.koin

import com.calberio.authentication.domain.profile.EditPreferencesUseCase
import com.calberio.sdk.feature.auth.UserRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object EditPreferencesUseCaseFactory : (Scope, DefinitionParameters) -> EditPreferencesUseCase {
    override fun invoke(
        scope: Scope,
        params: DefinitionParameters,
    ): EditPreferencesUseCase {
        // Every invocation wraps the scope's UserRepository in a new use case.
        return EditPreferencesUseCase(scope.get<UserRepository>())
    }
}
