package com.calberio.core.util

/** The push service's registration of this device, when an app defines one in its Koin graph (this build does not). */
class Airship(val channelId: String?)
