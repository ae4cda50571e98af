package com.calberio.repository.core.extensions

import com.dropbox.android.external.store4.Store
import com.dropbox.android.external.store4.StoreResponse
import com.dropbox.android.external.store4.get
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/** The value of a Store that holds a single entry. */
suspend fun <T : Any> Store<Unit, T>.get(): T = get(Unit)

/** Clears the single entry of a Store. */
suspend fun <T : Any> Store<Unit, T>.clear() = clear(Unit)

fun <T> Flow<StoreResponse<T>>.onEachSuccess(block: (T) -> Unit): Flow<StoreResponse<T>> =
    onEach { if (it is StoreResponse.Data) block(it.value) }
