/*
 * Constructs a new PreLogoutActionImpl on each call, needing nothing from the Koin scope and
 * reading none of the definition parameters.
 */
package com.calberio.authentication.koin

import com.calberio.authentication.domain.logout.PreLogoutActionImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object PreLogoutActionImplDefinition : (Scope, DefinitionParameters) -> PreLogoutActionImpl {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = PreLogoutActionImpl()
}
