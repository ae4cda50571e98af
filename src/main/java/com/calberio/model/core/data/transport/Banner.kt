package com.calberio.model.core.data.transport

/** A message the network shows on the home screen until the user dismisses it. */
data class Banner(val id: String, val title: String?, val description: String?, val picto: String?)
