package com.calberio.model.authentication.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** Identity known before registration ends (e.g. from a social login), passed on to the registration screens. */
@Parcelize
data class RegisterUser(
    val lastName: String,
    val firstName: String,
    val email: String,
    val password: String,
    val phone: String?,
    val birthDate: String?,
) : Parcelable
