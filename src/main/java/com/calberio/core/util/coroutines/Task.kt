/*
 * Runs a request in a coroutine and sends its Result to a success or an error callback, optionally
 * flagging loading in LiveData around it. The block only configures a CoroutineResultBuilder; run
 * then executes the background block first and the request after it.
 */
package com.calberio.core.util.coroutines

import androidx.lifecycle.MutableLiveData
import com.calberio.sdk.result.Result
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.experimental.ExperimentalTypeInference

/** What a [task] does: its request, then success or error; or a plain background block. */
class CoroutineResultBuilder<T : Any> {
    private var request: (suspend () -> Result<T>)? = null
    private var success: (T) -> Unit = {}
    private var error: Result.Error.(Result.Error) -> Unit = {}
    private var background: (suspend () -> Unit)? = null

    fun request(block: suspend () -> Result<T>) { request = block }
    fun success(block: (T) -> Unit) { success = block }
    fun error(block: Result.Error.(Result.Error) -> Unit) { error = block }
    fun doInBackground(block: suspend () -> Unit) { background = block }

    internal suspend fun run() {
        background?.invoke()
        // Without a request, the run ends after the background block and no callback fires.
        when (val result = request?.invoke() ?: return) {
            is Result.Success -> success(result.data)
            is Result.Error -> result.error(result)
        }
    }
}

@OptIn(ExperimentalTypeInference::class)
/** Runs the builder's request in this scope, with [loading] true meanwhile. */
fun <T : Any> CoroutineScope.task(
    loading: MutableLiveData<Boolean>? = null,
    exceptionHandler: CoroutineExceptionHandler? = null,
    @BuilderInference block: suspend CoroutineResultBuilder<T>.() -> Unit
): Job = launch(exceptionHandler ?: kotlin.coroutines.EmptyCoroutineContext) {
    // postValue lets the flag be set from whatever thread the scope's dispatcher uses.
    loading?.postValue(true)
    try {
        CoroutineResultBuilder<T>().apply { block() }.run()
    } finally {
        loading?.postValue(false)
    }
}

/**
 * Same as the extension for callers that pass the scope in; this form takes no exception handler.
 */
@OptIn(ExperimentalTypeInference::class)
fun <T : Any> task(
    scope: CoroutineScope,
    loading: MutableLiveData<Boolean>? = null,
    @BuilderInference block: suspend CoroutineResultBuilder<T>.() -> Unit
): Job = scope.task(loading, block = block)
