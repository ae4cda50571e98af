/*
 * Supplies Koin with an UploadUserDocumentUseCase wrapping the UserRepository resolved from the
 * given scope. The DefinitionParameters argument is accepted but left unread.
 */
package com.calberio.authentication.koin

import com.calberio.authentication.domain.profile.UploadUserDocumentUseCase
import com.calberio.sdk.feature.auth.UserRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UploadUserDocumentUseCaseDefinition : (Scope, DefinitionParameters) -> UploadUserDocumentUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = UploadUserDocumentUseCase(scope.get<UserRepository>())
}
