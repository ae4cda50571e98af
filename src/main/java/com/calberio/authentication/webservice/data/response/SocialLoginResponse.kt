/*
 * Parses a social login profile and builds a RegisterUser from it plus a caller-supplied password.
 */
package com.calberio.authentication.webservice.data.response

import com.calberio.model.authentication.data.RegisterUser

data class SocialLoginResponse(
    val lastName: String? = null,
    val firstName: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val birthDate: String? = null,
)

/**
 * lastName, firstName and email must be non-null or the !! throws; phone and birthDate may stay
 * null.
 */
fun SocialLoginResponse.toRegisterUser(password: String): RegisterUser {
    return RegisterUser(
        lastName = this.lastName!!,
        firstName = this.firstName!!,
        email = this.email!!,
        password = password,
        phone = this.phone,
        birthDate = this.birthDate,
    )
}
