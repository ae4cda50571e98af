package com.calberio.authentication.common

/** An international number: +, country code and 8 to 12 digits. */
fun isValidPhone(phone: String): Boolean = "^\\+[0-9]{2}[0-9]{8,12}$".toRegex().matches(phone)
