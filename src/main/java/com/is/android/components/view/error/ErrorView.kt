/*
 * Inflates a layout with a message and a retry button. setError picks the message from the
 * failure, and setRetryRunnable wires the button.
 */
package com.`is`.android.components.view.error

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.`is`.android.R
import java.io.IOException

/** A failed load: what went wrong, and a button that tries again. */
class ErrorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val message: TextView
    private val retry: Button

    init {
        inflate(context, R.layout.error_view, this)
        message = findViewById(R.id.error_message)
        retry = findViewById(R.id.error_retry)
    }

    fun setError(exception: Exception?) {
        // Looks one level down, so an IOException wrapped in another exception still counts as a
        // network failure; a null exception shows the generic message.
        val cause = exception?.cause ?: exception
        message.setText(if (cause is IOException) R.string.error_network_not_connected else R.string.error_generic)
    }

    /**
     * Each call replaces the previous click listener, and each tap runs the runnable again.
     */
    fun setRetryRunnable(runnable: Runnable) = retry.setOnClickListener { runnable.run() }
}
