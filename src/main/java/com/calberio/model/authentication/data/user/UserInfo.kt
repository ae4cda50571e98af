/*
 * Models a user profile as a sealed type with two variants that share the abstract identity and
 * contact fields, so callers can read those without knowing which variant they hold. The
 * ride-sharing variant adds wallet, vehicle, rating, social-login, smoking and notification data,
 * and a `when` over UserInfo must cover both variants.
 */
package com.calberio.model.authentication.data.user

sealed class UserInfo {
    abstract val id: Long
    abstract val lastName: String
    abstract val firstName: String
    abstract val email: String
    abstract val phone: String?
    abstract val imageUrl: String?
    abstract val preferences: UserPreferences?

    data class Default(
        override val id: Long,
        override val lastName: String,
        override val firstName: String,
        override val email: String,
        override val phone: String?,
        override val imageUrl: String?,
        override val preferences: UserPreferences?,
    ) : UserInfo() {
        // Built once at construction: "Ana", a space, then "Ruiz" gives "Ana Ruiz". It sits
        // outside the constructor, so equals and hashCode ignore it.
        val fullName: String = buildString {
            append(firstName)
            append(" ")
            append(lastName)
        }
    }

    data class RideSharing(
        override val id: Long,
        override val lastName: String,
        override val firstName: String,
        override val email: String,
        override val phone: String?,
        override val imageUrl: String?,
        override val preferences: UserPreferences?,
        val alias: String?,
        val hasWallet: Boolean,
        val birthDate: String?,
        val address: String?,
        val addressDetail: String?,
        val vehicles: List<Vehicle>,
        val rating: UserRating,
        val socialLogin: UserSocialLogin?,
        val acceptSmokers: Boolean,
        val notifications: Notifications?,
        val communityId: String?,
    ) : UserInfo() {

        /**
         * All three rating fields are nullable, so callers must handle a missing sum, count or
         * rate.
         */
        data class UserRating(
            val sum: Int?,
            val count: Int?,
            val rate: Float?,
        )

        data class UserSocialLogin(
            val provider: String?,
        )

        data class Notifications(
            val sms: Boolean,
            val email: Boolean,
        )
    }
}
