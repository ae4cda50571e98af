package com.calberio.authentication.ui.common.views

/** How a new user registers: by email, by phone, or on the network's web page. */
enum class RegistrationMode { EMAIL, PHONE, WEB }
