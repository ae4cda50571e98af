package com.`is`.android.domain.disruptions

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** A reference to a disruption by its id. */
@Parcelize
data class SubNetworkInnerDisruptionId(val id: String = "") : Parcelable
