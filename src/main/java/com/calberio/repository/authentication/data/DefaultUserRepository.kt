/*
 * Keeps the signed-in user's account in sync between the web service, a local data source and the
 * token repository. Two Store4 stores, one for the default user and one for the ride sharing user,
 * share one fetcher and the same local data source, and each keeps a five-minute in-memory cache.
 * A collector started at construction copies the latest ride sharing value into legacyUser. Login
 * and registration save the token before loading the ride sharing store, because fetching refuses
 * to run without a connected user. Profile edits write the server's answer straight to local
 * storage, and logout and account deletion clear the token, both stores and favourite sync.
 */
package com.calberio.repository.authentication.data

import android.content.SharedPreferences
import com.dropbox.android.external.store4.MemoryPolicy
import com.dropbox.android.external.store4.Fetcher
import com.dropbox.android.external.store4.SourceOfTruth
import com.dropbox.android.external.store4.Store
import com.dropbox.android.external.store4.StoreBuilder
import com.dropbox.android.external.store4.StoreRequest
import com.dropbox.android.external.store4.StoreResponse
import com.dropbox.android.external.store4.fresh
import com.dropbox.android.external.store4.get
import com.calberio.authentication.webservice.data.profile.toUserDocumentStatusModel
import com.calberio.authentication.webservice.data.request.ChangePasswordData
import com.calberio.authentication.webservice.data.request.ChangePasswordRequest
import com.calberio.authentication.webservice.data.request.ChangePhoneRequest
import com.calberio.authentication.webservice.data.request.ChangePreferencesRequest
import com.calberio.authentication.webservice.data.request.LogoutBodyRequest
import com.calberio.authentication.webservice.data.request.RegisterUserRequest
import com.calberio.authentication.webservice.data.request.ResetPasswordRequest
import com.calberio.authentication.webservice.data.request.UpdateUserprofileRequest
import com.calberio.authentication.webservice.data.request.UserLoginRequest
import com.calberio.authentication.webservice.data.request.UserLoginWithSocialRequest
import com.calberio.authentication.webservice.data.response.toUserToken
import com.calberio.authentication.webservice.data.response.toRegisterUser
import com.calberio.model.authentication.data.RegisterUser
import com.calberio.model.authentication.data.profile.UserDocumentStatus
import com.calberio.model.authentication.data.user.UserInfo
import com.calberio.model.core.data.token.UserToken
import com.calberio.repository.authentication.extension.toUserEntity
import com.calberio.repository.authentication.extension.toUserWithRideSharingEntity
import com.calberio.repository.core.data.token.TokenRepository
import com.calberio.repository.core.data.token.local
import com.calberio.repository.core.extensions.clear
import com.calberio.log.Timber
import com.calberio.sdk.feature.auth.UserRepository
import com.calberio.sdk.option.orNull
import com.calberio.sdk.result.CoroutinesDispatcherProvider
import com.calberio.sdk.result.Result
import com.calberio.authentication.webservice.data.user.UserResponse
import com.`is`.android.favorites.repository.FavoriteRepository
import kotlin.time.Duration.Companion.minutes
import kotlin.time.ExperimentalTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * prefs is read only at logout, for the alerting subscriber id sent to the server.
 */
class DefaultUserRepository(
    dispatcherProvider: CoroutinesDispatcherProvider,
    private val remoteData: UserRemoteDataSource,
    private val localData: UserLocalDataSource,
    private val prefs: SharedPreferences,
    private val tokenRepository: TokenRepository
) : UserRepository {

    /**
     * Written by the collector in init and reset in removeLocalTokenAndUser, so legacyUser can be
     * read without suspending.
     */
    private var _legacyUser: UserInfo.RideSharing? = null

    /**
     * The fetched UserResponse is turned into a user entity on write, and the default user is read
     * back from it; delete removes only what localData.delete() covers.
     */
    override val user: Store<Unit, UserInfo.Default> = userStore(
        sourceOfTruth = SourceOfTruth.of(
            reader = { localData.readDefault() },
            writer = { _, response -> localData.write(response.toUserEntity()) },
            delete = { localData.delete() }
        )
    )

    /**
     * Its delete also calls localData.delete(), so clearing this store removes the data the
     * default user store reads too.
     */
    override val userRideSharing: Store<Unit, UserInfo.RideSharing> =
        userStore(
        sourceOfTruth = SourceOfTruth.of(
            reader = { localData.readRideSharing() },
            writer = { _, response -> localData.writeWithRideSharing(response.toUserWithRideSharingEntity()) },
            delete = {
                localData.deleteRideSharingVehicle()
                localData.deleteRideSharing()
                localData.delete()
            }
        ))

    override val legacyUser: UserInfo.RideSharing?
        get() = _legacyUser

    init {
        // Keeps the legacy user in sync with the latest cached ride sharing user
        CoroutineScope(dispatcherProvider.io).launch {
            // With refresh set to true, the stream emits the cached value and also starts a fetch.
            // Loading, error and no-new-data responses fail the cast, so they set the legacy user
            // to null until the next Data response.
            userRideSharing.stream(StoreRequest.cached(Unit, true))
                .collect {
                    _legacyUser = (it as? StoreResponse.Data<UserInfo.RideSharing>)?.value
                }
        }
    }

    @OptIn(ExperimentalTime::class)
    private fun <User : UserInfo> userStore(
        sourceOfTruth: SourceOfTruth<Unit, UserResponse, User>
    ): Store<Unit, User> {
        // A throw from fetchUser reaches stream collectors as an error response and is rethrown by
        // get and fresh. Memory entries expire five minutes after their last access, after which
        // the reader serves the value again.
        return StoreBuilder
            .from(
                fetcher = Fetcher.of { fetchUser() },
                sourceOfTruth = sourceOfTruth
            )
            .cachePolicy(
                MemoryPolicy
                    .builder<Unit, User>()
                    .setExpireAfterAccess(5.minutes)
                    .build()
            )
            .build()
    }

    private suspend fun fetchUser(): UserResponse {
        // Throws IllegalStateException before any network call when no user is connected, which is
        // why login and registration save the token first.
        check(tokenRepository.hasConnectedUser()) { "User not logged" }
        return when (val resultApi = remoteData.getUser()) {
            is Result.Success -> when (resultApi.data.email) {
                "instant-mobile" -> {
                    tokenRepository.userToken.clear(local())
                    throw Exception("Bad token")
                }
                else -> resultApi.data
            }
            is Result.Error -> {
                // A failed request also clears the locally stored token before the error is
                // rethrown to the store.
                tokenRepository.userToken.clear(local())
                throw resultApi.exception
            }
        }
    }


    /**
     * A login error comes back unchanged and leaves the token as it was. On success the result is
     * Success even if loading the ride sharing user fails.
     */
    override suspend fun login(username: String, password: String, provider: String?): Result<Unit> {
        val authLoginRequest = UserLoginRequest(username, password, provider)
        return when (val result = sendLoginRequest(request = authLoginRequest)) {
            is Result.Success -> {
                // Must come before loadRideSharingUser, or the check in fetchUser throws.
                tokenRepository.setUserToken(userToken = result.data)
                loadRideSharingUser()
                Result.Success(Unit)
            }
            is Result.Error -> result
        }
    }

    /**
     * The collector started in init fetched before any user was connected: the newly connected
     * user is loaded into the ride sharing store, which the legacy user follows. A failure leaves
     * it to a later fetch. The user's favourites are synced.
     */
    private suspend fun loadRideSharingUser() {
        FavoriteRepository.getInstance().syncFavoritesOfConnectedUser()
        try {
            // fresh skips the caches and writes the fetched user to the source of truth, where the
            // init collector picks it up; it throws on failure, hence the catch.
            userRideSharing.fresh(Unit)
        } catch (e: Exception) {
            Timber.w(e)
        }
    }

    private suspend fun sendLoginRequest(request: UserLoginRequest): Result<UserToken> {
        return when (val result = remoteData.login(request = request)) {
            is Result.Success -> Result.Success(result.data.toUserToken())
            is Result.Error -> result
        }
    }

    override suspend fun loginWithSocial(
        username: String,
        password: String,
        provider: String
    ): Result<RegisterUser> {
        // Only the password goes in the request body; provider and username are passed separately
        // to the remote call.
        val request = UserLoginWithSocialRequest(password = password)
        return loginWithSocialRequest(provider, username, request)
    }

    private suspend fun loginWithSocialRequest(
        provider: String,
        username: String,
        request: UserLoginWithSocialRequest
    ): Result<RegisterUser> {
        // Unlike login, no token is saved and no store is loaded; the RegisterUser is built from
        // the response plus the password sent in the request.
        return when (val result = remoteData.loginWithSocial(provider, username, request)) {
            is Result.Success -> Result.Success(result.data.toRegisterUser(request.password))
            is Result.Error -> result
        }
    }

    override suspend fun registerUser(
        email: String,
        phone: String,
        firstName: String,
        lastName: String,
        password: String
    ): Result<Unit> {
        val request = RegisterUserRequest(email, phone, firstName, lastName, password)
        return when (val result = sendRegisterRequest(request = request)) {
            is Result.Success -> {
                // Same order as in login: the token is stored before fetching the user.
                tokenRepository.setUserToken(userToken = result.data)
                loadRideSharingUser()
                Result.Success(Unit)
            }
            is Result.Error -> result
        }
    }

    private suspend fun sendRegisterRequest(request: RegisterUserRequest): Result<UserToken> {
        return when (val result = remoteData.register(request = request)) {
            is Result.Success -> Result.Success(result.data.toUserToken())
            is Result.Error -> result
        }
    }

    override suspend fun sendValidationCodeToPhone(phone: String): Result<Unit> {
        return remoteData.sendCodeByPhone(phone)
    }

    override suspend fun sendValidationCodeToEmail(email: String): Result<Unit> {
        return remoteData.sendCodeByMail(email)
    }

    /**
     * Asks the server to start a reset for this email; the overload below sends the new password
     * with its reset token.
     */
    override suspend fun resetPassword(email: String): Result<Unit> {
        return remoteData.resetPassword(email)
    }

    override suspend fun resetPassword(
        email: String,
        password: String,
        token: String
    ): Result<Unit> {
        val resetPassword = ResetPasswordRequest(password, token)
        return remoteData.resetPassword(email, resetPassword)
    }

    override suspend fun confirmValidationCodeForMail(email: String, code: String): Result<Unit> {
        return remoteData.confirmEmailCode(email, code)
    }

    override suspend fun confirmValidationCodeForPhone(phone: String, code: String): Result<Unit> {
        return remoteData.confirmPhoneCode(phone, code)
    }

    override suspend fun editProfile(
        email: String,
        phone: String,
        firstName: String,
        lastName: String,
    ): Result<Unit> {
        val request = UpdateUserprofileRequest(email, phone, firstName, lastName)
        return editProfileRequest(request = request)
    }

    private suspend fun editProfileRequest(request: UpdateUserprofileRequest): Result<Unit> {
        return when (val result = remoteData.editProfile(request)) {
            is Result.Success -> {
                // Written straight to local data rather than through the user store.
                localData.write(result.data.toUserEntity())
                Result.Success(Unit)
            }
            is Result.Error -> result
        }
    }

    override suspend fun updateImage(request: RequestBody): Result<Unit> {
        return when (val result = requestUpdateImage(request = request)) {
            is Result.Success -> {
                // Only the returned image URL is stored locally; the rest of the profile is left
                // as it was.
                localData.updateImage(result.data)
                Result.Success(Unit)
            }
            is Result.Error -> result
        }
    }

    private suspend fun requestUpdateImage(request: RequestBody): Result<String> {
        return when (val result = remoteData.changeImage(request)) {
            is Result.Success -> Result.Success(result.data.imageUrl!!)
            is Result.Error -> result
        }
    }

    override suspend fun updatePhone(phone: String): Result<Unit> {
        val request = ChangePhoneRequest(phone)
        return requestUpdatePhone(request)
    }

    private suspend fun requestUpdatePhone(request: ChangePhoneRequest): Result<Unit> {
        return when (val result = remoteData.changePhone(updatePhoneRequest = request)) {
            is Result.Success -> {
                // Kept locally as editProfileRequest keeps the profile, so the profile shows the new phone.
                localData.write(result.data.toUserEntity())
                Result.Success(Unit)
            }
            is Result.Error -> result
        }
    }

    override suspend fun updatePreferences(
        acceptSmokers: Boolean, smsNotification: Boolean, emailNotification: Boolean
    ): Result<Unit> {
        val request =
            ChangePreferencesRequest(
                preferences = ChangePreferencesRequest.PreferencesRequest(
                    acceptSmokers = acceptSmokers,
                    rideSharing = ChangePreferencesRequest.PreferencesRequest.RideSharingRequest(
                        smsNotification,
                        emailNotification,
                    )

                ),
            )
        return requestUpdatePreferences(request)
    }

    private suspend fun requestUpdatePreferences(request: ChangePreferencesRequest): Result<Unit> {
        return when (val result = remoteData.changePreferences(changePreferencesRequest = request)) {
            is Result.Success -> {
                // The answer is stored as a ride sharing entity, the form the ride sharing store
                // reads.
                localData.writeWithRideSharing(userAndRideSharingEntity = result.data.toUserWithRideSharingEntity())
                Result.Success(Unit)
            }
            is Result.Error -> result
        }
    }

    override suspend fun changePassword(oldPassword: String, newPassword: String): Result<Unit> {
        val request = ChangePasswordRequest(ChangePasswordData(oldPassword, newPassword))
        // The UserResponse the server returns is dropped and local data is left untouched.
        return when (val result = changePasswordServer(request)) {
            is Result.Success -> Result.Success(Unit)
            is Result.Error -> result
        }
    }

    private suspend fun changePasswordServer(request: ChangePasswordRequest): Result<UserResponse> {
        return remoteData.changePassword(changePasswordRequest = request)
    }

    override suspend fun logout() {
        // Read before cleanup, because removeLocalTokenAndUser clears the stored token.
        val token = tokenRepository.userToken
            .get(local())
            .orNull()
        // The subscriber id falls back to the default given to getString when the preference is
        // missing.
        val request = LogoutBodyRequest(
            LogoutBodyRequest.Subscriber(
                id = prefs.getString("alerting_subscriber_id_pref", "")
            ),
            refreshToken = token?.refreshToken
        )

        // Its Result is not checked, so local cleanup runs even when the server answers with an
        // error.
        remoteData.logoutUser(request = request)
        removeLocalTokenAndUser(token)
    }

    override suspend fun deleteAccount(): Result<Unit> {
        val result = remoteData.deleteUser()
        // On error nothing local is cleared and the result is returned as it came.
        if (result is Result.Success) {
            val token = tokenRepository.userToken
                .get(local())
                .orNull()
            removeLocalTokenAndUser(token)
        }
        return result
    }

    private suspend fun removeLocalTokenAndUser(userToken: UserToken?) {
        // Unregisters only when an access token exists, and ignores the result.
        userToken?.accessToken?.also { remoteData.unregisterToken(token = it) }
        tokenRepository.setUserToken(userToken = null)
        // Clearing the ride sharing store runs its delete, which also removes the default user;
        // user.clear() then drops that store's own cache.
        userRideSharing.clear()
        user.clear()
        // Set directly, so legacyUser is null at once rather than after the collector's next
        // emission.
        _legacyUser = null
        FavoriteRepository.getInstance().unSyncFavorites()
    }

    override suspend fun getUserDocumentStatus(): Result<UserDocumentStatus> {
        return requestUserDocumentStatus()
    }

    private suspend fun requestUserDocumentStatus(): Result<UserDocumentStatus> {
        // Errors pass through; a success is mapped to the document status model.
        return when (val result = remoteData.getUserDocumentStatus()) {
            is Result.Success -> Result.Success(result.data.toUserDocumentStatusModel())
            is Result.Error -> result
        }
    }

    override suspend fun upploadUserDocument(document: MultipartBody.Part): Result<Unit> {
        return sendUserDocument(document)
    }

    private suspend fun sendUserDocument(document: MultipartBody.Part): Result<Unit> {
        // Passes the multipart part to the remote source unchanged.
        return remoteData.uploadUserDocument(document)
    }

    override suspend fun setCommunityId(id: String) {
        // Stored locally only; no request is sent to the server.
        localData.updateCommunityId(id)
    }

}
