/*
 * Stores three notification flags in a deprecated Parcelable. Each flag is written as 1 or 0 and
 * read back as true when non-zero, in the same fixed order.
 */
package com.`is`.android.domain.user

import android.os.Parcel
import android.os.Parcelable

/**
 * @deprecated - Do not use
 */
@Deprecated("Do not use")
data class RideSharing(
        var emailNotification: Boolean = false,
        var smsNotification: Boolean = false,
        var letterNotification: Boolean = false
) : Parcelable {

    /**
     * The reads follow the order in writeToParcel: email, then sms, then letter.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0) {
    }

    /**
     * This write order must match the constructor's reads, or the flags come back swapped.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (emailNotification) 1 else 0)
        parcel.writeInt(if (smsNotification) 1 else 0)
        parcel.writeInt(if (letterNotification) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RideSharing> {
        override fun createFromParcel(parcel: Parcel): RideSharing {
            return RideSharing(parcel)
        }

        override fun newArray(size: Int): Array<RideSharing?> {
            return arrayOfNulls(size)
        }
    }
}
