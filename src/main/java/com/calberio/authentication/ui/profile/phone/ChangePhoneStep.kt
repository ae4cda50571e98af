package com.calberio.authentication.ui.profile.phone

/** The two steps of a phone change: the new number (a code is sent to it), then that code. */
enum class ChangePhoneStep { PHONE, CODE }
