/*
 * Resolves a GetBookingsUseCase from the Koin root scope on each call, using the stored qualifier
 * and parameters. The result is typed Any, so callers must cast it.
 */
package com.`is`.android.views.home.bottomsheet

import com.`is`.android.domain.usecases.GetBookingsUseCase
import org.koin.core.KoinComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class GetBookingsUseCaseProvider(private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> Any {

    override operator fun invoke(): Any {
        return component.getKoin()._scopeRegistry.rootScope.get(GetBookingsUseCase::class, qualifier, parameters)
    }
}
