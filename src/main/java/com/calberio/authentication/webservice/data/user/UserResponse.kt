package com.calberio.authentication.webservice.data.user

import com.calberio.webservice.ridesharing.user.UserVehicleResponse

/**
 * Every field has a default, so Gson builds it through the no-arg constructor and absent lists stay
 * empty rather than null.
 */
data class UserResponse(
    val id: Long = 0,
    val lastName: String? = null,
    val firstName: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val imageUrl: String? = null,
    val alias: String? = null,
    val birthDate: String? = null,
    val address: String? = null,
    val addressDetail: String? = null,
    val city: String? = null,
    val country: String? = null,
    val postalCode: String? = null,
    val hasWallet: Boolean? = null,
    val preferences: UserPreferencesResponse? = null,
    val rating: Rating? = null,
    val socialLogin: SocialLogin? = null,
    val vehicles: List<UserVehicleResponse> = emptyList(),
    val communityIds: List<String> = emptyList(),
) {
    data class Rating(val sum: Int? = null, val count: Int? = null, val rate: Float? = null)

    data class SocialLogin(val provider: String? = null)
}
