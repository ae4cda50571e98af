/*
 * A required error message with an optional code.
 */
package com.`is`.android.data.remote.exception

class ErrorResponse(val error: String, val code: String?)
