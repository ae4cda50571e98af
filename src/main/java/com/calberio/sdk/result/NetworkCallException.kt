/*
 * IOException carrying a message, with the original failure as its cause.
 */
package com.calberio.sdk.result

import java.io.IOException

class NetworkCallException(message: String? = null, exception: Throwable) : IOException(message, exception)
