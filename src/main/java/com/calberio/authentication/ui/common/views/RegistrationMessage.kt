package com.calberio.authentication.ui.common.views

/**
 * Holds one integer message value, with data-class equality and copy.
 */
data class RegistrationMessage(val message: Int)
