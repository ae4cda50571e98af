/*
 * Pairs an error's visibility with its string resource id.
 */
package com.calberio.authentication.ui.common

data class AuthenticationError(val show: Boolean, val message: Int)
