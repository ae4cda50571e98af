/*
 * Supplies Koin with a GetUserDocumentStatusUseCase wrapping the UserRepository resolved from the
 * given scope. The DefinitionParameters argument is accepted but left unread.
 */
package com.calberio.authentication.koin

import com.calberio.authentication.domain.profile.GetUserDocumentStatusUseCase
import com.calberio.sdk.feature.auth.UserRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GetUserDocumentStatusUseCaseDefinition : (Scope, DefinitionParameters) -> GetUserDocumentStatusUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = GetUserDocumentStatusUseCase(scope.get<UserRepository>())
}
