/*
 * Builds a DefaultRegistrationFlowDelegate, which has no dependencies, so neither the scope nor
 * the definition parameters are used. Each invoke call constructs a new delegate.
 */
package com.calberio.authentication.koin

import com.calberio.authentication.ui.register.DefaultRegistrationFlowDelegate
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object DefaultRegistrationFlowDelegateDefinition : (Scope, DefinitionParameters) -> DefaultRegistrationFlowDelegate {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = DefaultRegistrationFlowDelegate()
}
