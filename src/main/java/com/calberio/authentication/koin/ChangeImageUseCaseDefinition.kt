/*
 * Creates a ChangeImageUseCase for Koin. Its only dependency, the UserRepository, is pulled from
 * the resolving scope, and any definition parameters passed in are ignored.
 */
package com.calberio.authentication.koin

import com.calberio.authentication.domain.profile.ChangeImageUseCase
import com.calberio.sdk.feature.auth.UserRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ChangeImageUseCaseDefinition : (Scope, DefinitionParameters) -> ChangeImageUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = ChangeImageUseCase(scope.get<UserRepository>())
}
