package com.calberio.repository.core.extensions

import com.dropbox.android.external.store4.Store
import com.dropbox.android.external.store4.StoreRequest
import com.dropbox.android.external.store4.StoreResponse
import com.dropbox.android.external.store4.get
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

/** The value of a Store that holds a single entry. */
suspend fun <T : Any> Store<Unit, T>.get(): T = get(Unit)

/** Clears the single entry of a Store. */
suspend fun <T : Any> Store<Unit, T>.clear() = clear(Unit)

fun <T> Flow<StoreResponse<T>>.onEachSuccess(block: (T) -> Unit): Flow<StoreResponse<T>> =
    onEach { if (it is StoreResponse.Data) block(it.value) }

/** The value from the source of truth (or the fetcher when it holds none), past the memory cache. */
suspend fun <K : Any, V : Any> Store<K, V>.skipMemory(key: K): V =
    stream(StoreRequest.skipMemory(key, refresh = false))
        .filterNot { it is StoreResponse.Loading || it is StoreResponse.NoNewData }
        .first()
        .requireData()
