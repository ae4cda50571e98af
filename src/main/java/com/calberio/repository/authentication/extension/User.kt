package com.calberio.repository.authentication.extension

import com.calberio.authentication.webservice.data.user.UserResponse
import com.calberio.log.Timber
import com.calberio.model.authentication.data.user.UserInfo
import com.calberio.model.authentication.data.user.UserPreferences
import com.calberio.model.authentication.data.user.Vehicle
import com.calberio.repository.authentication.data.model.RideSharingAndVehicleEntity
import com.calberio.repository.authentication.data.model.RideSharingEntity
import com.calberio.repository.authentication.data.model.RideSharingVehicleEntity
import com.calberio.repository.authentication.data.model.UserAndRideSharingEntity
import com.calberio.repository.authentication.data.model.UserEntity
import com.calberio.webservice.ridesharing.user.UserVehicleResponse
import com.`is`.android.sharedextensions.setNullIfBlank

/**
 * Throws NullPointerException when last name, first name or email is null. Phone and image URL may
 * stay null.
 */
fun UserResponse.toUserEntity() = UserEntity(
        id = id,
        last_name = lastName ?: throw NullPointerException(),
        first_name = firstName ?: throw NullPointerException(),
        email = email ?: throw NullPointerException(),
        phone = phone,
        imageUrl = imageUrl
)

/**
 * A missing name or email in toUserEntity still throws to the caller. Only vehicle mapping
 * failures are logged and skipped, so the stored list can be shorter than vehicles.
 */
fun UserResponse.toUserWithRideSharingEntity() = UserAndRideSharingEntity(
        userEntity = this.toUserEntity(),
        rideSharingAndVehicleEntity = RideSharingAndVehicleEntity(
                rideSharingEntity = this.toRideSharingEntity(),
                vehicleEntity = vehicles.mapNotNull {
                    try {
                        it.toVehicleEntity()
                    } catch (e: Exception) {
                        // Skip vehicles that can't be mapped
                        Timber.w(e)
                        null
                    }
                })
)

/**
 * Blank strings are stored as null. Only the first community id is kept, and it is null when the
 * list is empty.
 */
fun UserResponse.toRideSharingEntity() = RideSharingEntity(
        alias = alias?.setNullIfBlank(),
        birth_date = birthDate?.setNullIfBlank(),
        address = address?.setNullIfBlank(),
        address_detail = addressDetail?.setNullIfBlank(),
        city = city?.setNullIfBlank(),
        country = country?.setNullIfBlank(),
        postal_code = postalCode?.setNullIfBlank(),
        has_wallet = hasWallet,
        accept_smokers = preferences?.acceptSmokers,
        email_notification = preferences?.rideSharing?.emailNotification,
        sms_notification = preferences?.rideSharing?.smsNotification,
        rating_count = rating?.count,
        rating_rate = rating?.rate,
        rating_sum = rating?.sum,
        social_login_provider = socialLogin?.provider,
        community_id = communityIds.firstOrNull(),
)

/**
 * A missing id throws NullPointerException; toUserWithRideSharingEntity catches it and drops that
 * vehicle. A missing seat count is stored as 0 rather than null.
 */
fun UserVehicleResponse.toVehicleEntity() = RideSharingVehicleEntity(
        id ?: throw NullPointerException(),
        0L,
        brand = brand,
        image_url = imageUrl,
        color = color,
        make = make,
        nbSeats = nbSeats?.toInt() ?: 0,
)

fun UserEntity.toUserModel(userPreferences: UserPreferences) = UserInfo.Default(
        id = id,
        lastName = last_name,
        firstName = first_name,
        email = email,
        phone = phone,
        imageUrl = imageUrl,
        preferences = userPreferences
)

/**
 * With no ride-sharing entity, has_wallet and accept_smokers fall back to false, vehicles to an
 * empty list, and social_login and notifications stay null.
 */
fun UserAndRideSharingEntity.toUserRideSharingModel(userPreferences: UserPreferences) = UserInfo.RideSharing(
        id = userEntity.id,
        lastName = userEntity.last_name,
        firstName = userEntity.first_name,
        email = userEntity.email,
        phone = userEntity.phone,
        imageUrl = userEntity.imageUrl,
        preferences = userPreferences,
        alias = rideSharingAndVehicleEntity?.rideSharingEntity?.alias,
        hasWallet = rideSharingAndVehicleEntity?.rideSharingEntity?.has_wallet ?: false,
        birthDate = rideSharingAndVehicleEntity?.rideSharingEntity?.birth_date,
        address = rideSharingAndVehicleEntity?.rideSharingEntity?.address,
        addressDetail = rideSharingAndVehicleEntity?.rideSharingEntity?.address_detail,
        rating = rideSharingAndVehicleEntity?.rideSharingEntity?.let {
            UserInfo.RideSharing.UserRating(
                    sum = it.rating_sum,
                    count = it.rating_count,
                    rate = it.rating_rate,
            )
        } ?: run {
            // Without ride-sharing data, rating is still a non-null object whose fields are all
            // null.
            UserInfo.RideSharing.UserRating(
                    sum = null,
                    count = null,
                    rate = null,
            )
        },
        vehicles = rideSharingAndVehicleEntity?.vehicleEntity?.mapNotNull {
            // A vehicle that fails to map is logged and left out instead of failing the whole
            // user.
            try {
                it.toVehicleModel()
            } catch (e: Exception) {
                // Skip vehicles that can't be mapped
                Timber.w(e)
                null
            }
        } ?: emptyList(),
        socialLogin = rideSharingAndVehicleEntity?.rideSharingEntity?.let {
            UserInfo.RideSharing.UserSocialLogin(
                    provider = it.social_login_provider
            )
        },
        acceptSmokers = rideSharingAndVehicleEntity?.rideSharingEntity?.accept_smokers ?: false,
        notifications = rideSharingAndVehicleEntity?.rideSharingEntity?.let {
            // Missing notification flags are read as false.
            UserInfo.RideSharing.Notifications(
                    sms = it.sms_notification ?: false,
                    email = it.email_notification ?: false,
            )
        },
        communityId = rideSharingAndVehicleEntity?.rideSharingEntity?.community_id
)

fun RideSharingVehicleEntity.toVehicleModel() = Vehicle(
        id = id,
        nbSeats = nbSeats,
        make = make,
        color = color,
        brand = brand,
        imageUrl = image_url,
)
