package com.calberio.model.core.data.transport

/** Transport modes, by the names the server and the local store use. */
enum class Modes {
    BUS, TRAM, TRAIN, WALK, PARK, VTC, BIKESHARINGSTATION, CARRENTALCHECKIN, RIDESHARING, RIDESHARINGCHECKIN,
    RIDESHARINGCHECKOUT, FREEFLOATINGVEHICLECHECKIN, FREEFLOATINGVEHICLECHECKOUT, FREEFLOATINGVEHICLEINFORMATION;

    val mode: String get() = name

    companion object {
        /** Null for a null or unknown name; the case is ignored. */
        fun fromEnumNullable(mode: String?): Modes? = values().firstOrNull { it.name.equals(mode, ignoreCase = true) }

        fun fromEnum(mode: String?): Modes? = fromEnumNullable(mode)
    }
}
