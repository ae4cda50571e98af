package com.calberio.authentication.ui.common.views

/** Where a validation code is sent: the user's email or phone. */
enum class ValidationMode { EMAIL, PHONE }
