package org.koin.android.ext.android

import android.content.ComponentCallbacks
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Stand-in for the optional injection of later Koin 2 releases, which the served Koin 2.1.6 lacks: lazily, what
 * Koin holds for T, or null when it holds nothing.
 */
inline fun <reified T : Any> ComponentCallbacks.injectOrNull(
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null
): Lazy<T?> = lazy(LazyThreadSafetyMode.NONE) { getKoin().getOrNull<T>(qualifier, parameters) }
