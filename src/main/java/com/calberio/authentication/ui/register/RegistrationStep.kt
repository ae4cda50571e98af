package com.calberio.authentication.ui.register

/** The steps of registration, in their order: credentials, sending the code, the code, the profile, the end. */
enum class RegistrationStep { CREDENTIALS, VALIDATE, CODE, PROFILE, FINISH }
