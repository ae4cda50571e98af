/*
 * Turns a failed Result into an icon and message pair posted on the view model's error event:
 * network call failures get the no-connection pair, and every other exception gets the generic
 * one.
 */
package com.`is`.android.views.disruptions.boards

import com.calberio.sdk.result.Event
import com.calberio.sdk.result.NetworkCallException
import com.calberio.sdk.result.Result
import com.`is`.android.R

internal fun Result.Error.postCallDisruptionsError(viewModel: DisruptionsBoardsViewModel) {
    if (this.exception is NetworkCallException) {
        viewModel._onError.value = Event(R.drawable.ic_no_connection to R.string.error_network_not_connected)
        return
    }

    viewModel._onError.value = Event(R.drawable.ic_no_result to R.string.error_generic)
}
