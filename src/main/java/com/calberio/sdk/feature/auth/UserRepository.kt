/*
 * Declares the account operations a user repository offers: login, registration, contact
 * validation, profile, preference and password changes, document upload, account deletion and
 * logout. Every operation is a suspend function, and all but setCommunityId and logout return a
 * Result. Cached user data is exposed through Store instances rather than plain getters.
 */
package com.calberio.sdk.feature.auth

import com.dropbox.android.external.store4.Store
import com.calberio.model.authentication.data.RegisterUser
import com.calberio.model.authentication.data.profile.UserDocumentStatus
import com.calberio.model.authentication.data.user.UserInfo
import com.calberio.sdk.result.Result
import okhttp3.MultipartBody
import okhttp3.RequestBody

interface UserRepository {

    /**
     * Keyed by Unit, so the store holds only one entry; userRideSharing follows the same scheme
     * for the ride-sharing form of the user.
     */
    val user: Store<Unit, UserInfo.Default>

    val userRideSharing: Store<Unit, UserInfo.RideSharing>

    /**
     * A nullable, non-suspending property, so Java code can read it without coroutines or a Store.
     */
    @Deprecated("Use to easily get the user in java files. You should use [user] if not")
    val legacyUser: UserInfo.RideSharing?

    companion object {
        const val USER_INTERCEPTOR = "user_interceptor"
    }

    suspend fun loginWithSocial(username: String, password: String, provider: String): Result<RegisterUser>
    /**
     * Unlike loginWithSocial, provider may be null here and the result carries no user data.
     */
    suspend fun login(username: String, password: String, provider: String?): Result<Unit>

    suspend fun editProfile(email: String, phone: String, firstName: String, lastName: String): Result<Unit>

    suspend fun updateImage(request: RequestBody): Result<Unit>

    suspend fun resetPassword(email: String): Result<Unit>

    suspend fun resetPassword(email: String, password: String, token: String): Result<Unit>
    suspend fun changePassword(oldPassword: String, newPassword: String): Result<Unit>
    suspend fun deleteAccount(): Result<Unit>
    suspend fun setCommunityId(id: String)

    suspend fun updatePhone(phone: String): Result<Unit>
    suspend fun getUserDocumentStatus(): Result<UserDocumentStatus>

    suspend fun registerUser(email: String, phone: String, firstName: String, lastName: String, password: String): Result<Unit>

    suspend fun sendValidationCodeToPhone(phone: String): Result<Unit>

    suspend fun sendValidationCodeToEmail(email: String): Result<Unit>

    suspend fun confirmValidationCodeForPhone(phone: String, code: String): Result<Unit>

    suspend fun confirmValidationCodeForMail(email: String, code: String): Result<Unit>

    suspend fun updatePreferences(
        acceptSmokers: Boolean,
        smsNotification: Boolean,
        emailNotification: Boolean
    ): Result<Unit>

    suspend fun upploadUserDocument(document: MultipartBody.Part): Result<Unit>

    suspend fun logout()


}
