package com.`is`.android.infrastructure.fcm

/** The `type` of a push message's data. */
enum class FcmMessageType {
    UNKNOWN, DISRUPTION, GIRO_PUSH_NOTIF, RIDESHARING, OUTCAR;

    companion object {
        /** The type of that name, whatever its case; UNKNOWN for any other. */
        fun fromEnum(type: String): FcmMessageType = values().firstOrNull { it.name.equals(type, ignoreCase = true) } ?: UNKNOWN
    }
}
