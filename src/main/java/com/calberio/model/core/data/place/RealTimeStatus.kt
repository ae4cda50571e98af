package com.calberio.model.core.data.place

/** How a departure time is known, from the server's status name (any case). */
enum class RealTimeStatus {
    THEORETIC, REALTIME, DISPLAYINFO, ENDOFSERVICE;

    companion object {
        fun from(value: String): RealTimeStatus = valueOf(value.uppercase())

        fun tryFrom(value: String?): RealTimeStatus? = values().firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}
