/*
 * Stores journey preferences in a deprecated Parcelable that rebuilds itself from a Parcel.
 * Jackson ignores excludedModes, and Gson neither writes nor reads it. excludedModes still goes
 * into the parcel as a count followed by mode names.
 */
package com.`is`.android.domain.user

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnore
import com.google.gson.annotations.Expose
import com.calberio.model.core.data.journey.Profile
import com.calberio.model.core.data.transport.Modes

@Deprecated("Do not use")
data class TripPlanner(
        val bikeProfile: Profile = Profile.NORMAL,
        val walkProfile: Profile = Profile.NORMAL,
        @JsonIgnore @Expose(serialize = false, deserialize = false) val excludedModes: List<Modes> = emptyList(),
        val showAccessibility: Boolean = false,
        val wheelchairAccessible: Boolean = false,
        val useSchool: Boolean = false
) : Parcelable {

    /**
     * The reads follow writeToParcel exactly. Profile and mode names come back through valueOf,
     * which throws for a name that is not a constant. A null string fails at the !! check.
     */
    constructor(parcel: Parcel) : this(
            Profile.valueOf(parcel.readString()!!),
            Profile.valueOf(parcel.readString()!!),
            parcel.readInt().let { size -> ArrayList<Modes>(size).apply { repeat(size) { add(Modes.valueOf(parcel.readString()!!)) } } },
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bikeProfile.name)
        parcel.writeString(walkProfile.name)
        // The size prefix tells the constructor how many names to read. For example, two excluded
        // modes are written as 2, name, name.
        parcel.writeInt(excludedModes.size)
        excludedModes.forEach { mode ->
            parcel.writeString(mode.name)
        }
        // The three booleans follow the list as 1 or 0, and their order must match the
        // constructor's last three reads.
        parcel.writeInt(if (showAccessibility) 1 else 0)
        parcel.writeInt(if (wheelchairAccessible) 1 else 0)
        parcel.writeInt(if (useSchool) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TripPlanner> {
        override fun createFromParcel(parcel: Parcel): TripPlanner {
            return TripPlanner(parcel)
        }

        override fun newArray(size: Int): Array<TripPlanner?> {
            return arrayOfNulls(size)
        }
    }
}
