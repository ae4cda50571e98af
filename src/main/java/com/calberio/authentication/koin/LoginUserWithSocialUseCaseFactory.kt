/*
 * Produces LoginUserWithSocialUseCase for Koin; as a function object, it can stand in directly for
 * a definition lambda.
 */
package com.calberio.authentication.koin

import com.calberio.authentication.domain.login.LoginUserWithSocialUseCase
import com.calberio.sdk.feature.auth.UserRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoginUserWithSocialUseCaseFactory : (Scope, DefinitionParameters) -> LoginUserWithSocialUseCase {
    override fun invoke(
        scope: Scope,
        params: DefinitionParameters,
    ): LoginUserWithSocialUseCase {
        // Like the profile factories, it hands the scope's UserRepository straight to the
        // constructor.
        return LoginUserWithSocialUseCase(scope.get<UserRepository>())
    }
}
