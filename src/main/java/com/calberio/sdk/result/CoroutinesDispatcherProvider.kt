/*
 * Bundles the main, computation and I/O dispatchers. The defaults are Dispatchers.Main, Default
 * and IO, and each can be replaced through the constructor.
 */
package com.calberio.sdk.result

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

data class CoroutinesDispatcherProvider(
    val main: CoroutineDispatcher = Dispatchers.Main,
    val computation: CoroutineDispatcher = Dispatchers.Default,
    val io: CoroutineDispatcher = Dispatchers.IO
)
