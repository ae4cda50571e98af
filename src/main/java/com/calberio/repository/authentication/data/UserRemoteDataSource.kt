/*
 * Wraps the remote user and account calls of UserService, plus logout on UserCoreService. Each
 * wrapper is a suspend function that returns a Result instead of throwing. Every public method
 * takes the same path: it calls the service, turns the reply into a Result with parse(), and
 * handles any thrown Exception. Coroutine cancellation is rethrown; every other Exception becomes
 * a Result.Error holding a NetworkCallException. Timeouts, refused connections and unknown hosts
 * get the localized not-connected string from a Context taken out of Koin, and all other
 * Exceptions get a fixed English message for that operation. The four profile-change methods share
 * one private update path to the same edit-profile endpoint, and the only other state is the
 * network id read from AppNetworkManager.
 */
package com.calberio.repository.authentication.data

import android.content.Context
import com.calberio.authentication.webservice.data.profile.UserDocumentResponse
import com.calberio.authentication.webservice.data.request.ChangePasswordRequest
import com.calberio.authentication.webservice.data.request.ChangePhoneRequest
import com.calberio.authentication.webservice.data.request.ChangePreferencesRequest
import com.calberio.authentication.webservice.data.request.LogoutBodyRequest
import com.calberio.authentication.webservice.data.request.RegisterUserRequest
import com.calberio.authentication.webservice.data.request.ResetPasswordRequest
import com.calberio.authentication.webservice.data.request.UpdateUserprofileRequest
import com.calberio.authentication.webservice.data.request.UserLoginRequest
import com.calberio.authentication.webservice.data.request.UserLoginWithSocialRequest
import com.calberio.authentication.webservice.data.response.LoginResponse
import com.calberio.authentication.webservice.data.response.SocialLoginResponse
import com.calberio.authentication.webservice.data.response.UpdateImageResponse
import com.calberio.authentication.webservice.data.user.UserResponse
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.repository.authentication.api.UserCoreService
import com.calberio.repository.authentication.api.UserService
import com.calberio.sdk.R
import com.calberio.sdk.result.NetworkCallException
import com.calberio.sdk.result.Result
import com.calberio.sdk.result.parse
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.koin.core.context.KoinContextHandler

class UserRemoteDataSource(
    private val service: UserService,
    private val coreService: UserCoreService,
    private val appNetworkManager: AppNetworkManager
) {
    /**
     * This is a getter, not a stored value: appNetworkManager.id is read again on every access, so
     * logoutUser sends whatever id the manager holds when the call is made.
     */
    private val networkId: Int
        get() = appNetworkManager.id

    suspend fun login(request: UserLoginRequest): Result<LoginResponse> {
        // The try covers both the request and parse(), so an exception thrown while parsing the
        // reply is mapped the same way as a transport failure.
        return try {
            executeLoginRequest(request)
        } catch (e: Exception) {
            // Cancellation has to escape here. If it became a Result.Error, a cancelled coroutine
            // would carry on as if the login had merely failed, and the parent scope would not see
            // the cancellation.
            if (e is CancellationException) throw e
            // For example, a SocketTimeoutException yields the localized not-connected string,
            // while an IllegalStateException thrown from parse() yields "Failed to login". The
            // Context is resolved from Koin only in the network branch, so that branch needs a
            // started Koin context that can supply a Context.
            val errorMessage = when (e) {
                is SocketTimeoutException,
                is ConnectException,
                is UnknownHostException -> KoinContextHandler.get().get<Context>().getString(R.string.error_network_not_connected)

                else -> "Failed to login"
            }
            // The caught exception is kept as the cause, so callers can still inspect the real
            // failure behind the generic message.
            Result.Error(NetworkCallException(errorMessage, e))
        }
    }

    /**
     * This helper lets exceptions propagate; login's try/catch is the only place they are turned
     * into a Result.
     */
    private suspend fun executeLoginRequest(request: UserLoginRequest): Result<LoginResponse> {
        return service.loginAsync(request).parse()
    }

    /**
     * provider and token go straight to the service alongside the request body; their format is
     * set by UserService, not checked here.
     */
    suspend fun loginWithSocial(
        provider: String,
        token: String,
        request: UserLoginWithSocialRequest
    ): Result<SocialLoginResponse> {
        return try {
            loginWithSocialRequest(provider, token, request)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // Same mapping as login, including the "Failed to login" text, so the message alone
            // does not tell a social sign-in failure from a password sign-in failure.
            val errorMessage = when (e) {
                is SocketTimeoutException,
                is ConnectException,
                is UnknownHostException -> KoinContextHandler.get().get<Context>().getString(R.string.error_network_not_connected)

                else -> "Failed to login"
            }
            Result.Error(NetworkCallException(errorMessage, e))
        }
    }

    private suspend fun loginWithSocialRequest(
        provider: String,
        token: String,
        request: UserLoginWithSocialRequest
    ): Result<SocialLoginResponse> {
        return service.loginWithSocialAsync(provider, token, request).parse()
    }

    /**
     * Same wrapping as login; only the fallback text differs and names the profile fetch.
     */
    suspend fun getUser(): Result<UserResponse> {
        return try {
            requestUser()
        } catch (e: Exception) {
            // A cancelled fetch is no failure of the profile: the store's caller went away
            if (e is CancellationException) throw e
            val errorMessage = when (e) {
                is SocketTimeoutException,
                is ConnectException,
                is UnknownHostException -> KoinContextHandler.get().get<Context>().getString(R.string.error_network_not_connected)

                else -> "Failed to fetch user profile"
            }
            Result.Error(NetworkCallException(errorMessage, e))
        }
    }

    private suspend fun requestUser(): Result<UserResponse> {
        return service.getUserAsync().parse()
    }

    /**
     * This overload takes only an email and calls the one-argument resetUserPasswordAsync. The
     * overload below also sends a ResetPasswordRequest, and the two use different fallback
     * messages.
     */
    suspend fun resetPassword(email: String): Result<Unit> {
        return try {
            executeResetPasswordRequest(email)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            val errorMessage = when (e) {
                is SocketTimeoutException,
                is ConnectException,
                is UnknownHostException -> KoinContextHandler.get().get<Context>().getString(R.string.error_network_not_connected)

                else -> "Failed to reset password"
            }
            Result.Error(NetworkCallException(errorMessage, e))
        }
    }

    private suspend fun executeResetPasswordRequest(email: String): Result<Unit> {
        return service.resetUserPasswordAsync(email).parse()
    }

    /**
     * This overload sends the email plus a ResetPasswordRequest to the two-argument
     * resetUserPasswordAsync; failures that are not network errors read "Unable to reset the
     * password".
     */
    suspend fun resetPassword(
        email: String,
        request: ResetPasswordRequest
    ): Result<Unit> {
        return try {
            requestResetPassword(email, request)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            val errorMessage = when (e) {
                is SocketTimeoutException,
                is ConnectException,
                is UnknownHostException -> KoinContextHandler.get().get<Context>().getString(R.string.error_network_not_connected)

                else -> "Unable to reset the password"
            }
            Result.Error(NetworkCallException(errorMessage, e))
        }
    }

    private suspend fun requestResetPassword(
        email: String,
        request: ResetPasswordRequest
    ): Result<Unit> {
        return service.resetUserPasswordAsync(email, request).parse()
    }

    /**
     * Here the service call sits inline in the try rather than in a private helper; the error
     * handling is the same.
     */
    suspend fun sendCodeByMail(email: String): Result<Unit> {
        return try {
            service.sendCodeByMailAsync(email).parse()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            val errorMessage = when (e) {
                is SocketTimeoutException,
                is ConnectException,
                is UnknownHostException -> KoinContextHandler.get().get<Context>().getString(R.string.error_network_not_connected)

                else -> "Failed to send activation code"
            }
            Result.Error(NetworkCallException(errorMessage, e))
        }
    }

    /**
     * Shares its fallback text with sendCodeByMail, so the message alone does not say which
     * channel failed.
     */
    suspend fun sendCodeByPhone(phone: String): Result<Unit> {
        return try {
            service.sendCodeByPhoneAsync(phone).parse()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            val errorMessage = when (e) {
                is SocketTimeoutException,
                is ConnectException,
                is UnknownHostException -> KoinContextHandler.get().get<Context>().getString(R.string.error_network_not_connected)

                else -> "Failed to send activation code"
            }
            Result.Error(NetworkCallException(errorMessage, e))
        }
    }

    /**
     * email and code are passed on unchanged. Whether the code is accepted is decided from the
     * server's reply by parse(), not checked here.
     */
    suspend fun confirmEmailCode(
        email: String,
        code: String
    ): Result<Unit> {
        return try {
            service.confirmEmailValidationCodeAsync(email, code).parse()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            val errorMessage = when (e) {
                is SocketTimeoutException,
                is ConnectException,
                is UnknownHostException -> KoinContextHandler.get().get<Context>().getString(R.string.error_network_not_connected)

                else -> "Failed to validate email code"
            }
            Result.Error(NetworkCallException(errorMessage, e))
        }
    }

    /**
     * Mirrors confirmEmailCode for a phone number, with its own fallback text.
     */
    suspend fun confirmPhoneCode(
        phone: String,
        code: String
    ): Result<Unit> {
        return try {
            service.confirmPhoneValidationCodeAsync(phone, code).parse()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            val errorMessage = when (e) {
                is SocketTimeoutException,
                is ConnectException,
                is UnknownHostException -> KoinContextHandler.get().get<Context>().getString(R.string.error_network_not_connected)

                else -> "Failed validate phone code"
            }
            Result.Error(NetworkCallException(errorMessage, e))
        }
    }

    // Register
    suspend fun register(request: RegisterUserRequest): Result<LoginResponse> {
        return try {
            service.registerAsync(request).parse()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            val errorMessage = when (e) {
                is SocketTimeoutException,
                is ConnectException,
                is UnknownHostException -> KoinContextHandler.get().get<Context>().getString(R.string.error_network_not_connected)

                else -> "Failed to register"
            }
            Result.Error(NetworkCallException(errorMessage, e))
        }
    }

    /**
     * The token goes to unRegisterGcmAsync as given; nothing here checks it for empty or unknown
     * values.
     */
    suspend fun unregisterToken(
        token: String
    ): Result<Unit> {
        return try {
            service.unRegisterGcmAsync(token).parse()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            val errorMessage = when (e) {
                is SocketTimeoutException,
                is ConnectException,
                is UnknownHostException -> KoinContextHandler.get().get<Context>().getString(R.string.error_network_not_connected)

                else -> "Failed to unregister token"
            }
            Result.Error(NetworkCallException(errorMessage, e))
        }
    }

    /**
     * This is the only method that uses coreService, and it also sends networkId, read through the
     * getter when the call is built.
     */
    suspend fun logoutUser(
        request: LogoutBodyRequest
    ): Result<Unit> {
        return try {
            // Named arguments pin networkId and body to the matching parameters of logoutUserAsync
            // regardless of their declared order.
            coreService
                .logoutUserAsync(
                    networkId = networkId,
                    body = request
                )
                .parse()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            val errorMessage = when (e) {
                is SocketTimeoutException,
                is ConnectException,
                is UnknownHostException -> KoinContextHandler.get().get<Context>().getString(R.string.error_network_not_connected)

                else -> "Failed to logout"
            }
            Result.Error(NetworkCallException(errorMessage, e))
        }
    }

    /**
     * Takes no arguments, so nothing here selects an account; the request carries only what the
     * service call itself adds.
     */
    suspend fun deleteUser(): Result<Unit> {
        return try {
            service.deleteUserAsync().parse()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            val errorMessage = when (e) {
                is SocketTimeoutException,
                is ConnectException,
                is UnknownHostException -> KoinContextHandler.get().get<Context>().getString(R.string.error_network_not_connected)

                else -> "Failed to delete"
            }
            Result.Error(NetworkCallException(errorMessage, e))
        }
    }

    /**
     * These four methods each forward their own request type to sendUpdateRequest. All four
     * therefore reach editProfileAsync and share the "Failed to update profile" message.
     */
    suspend fun editProfile(request: UpdateUserprofileRequest): Result<UserResponse> {
        return sendUpdateRequest(request)
    }

    suspend fun changePassword(changePasswordRequest: ChangePasswordRequest): Result<UserResponse> {
        return sendUpdateRequest(changePasswordRequest)
    }

    suspend fun changePhone(updatePhoneRequest: ChangePhoneRequest): Result<UserResponse> {
        return sendUpdateRequest(updatePhoneRequest)
    }

    suspend fun changePreferences(changePreferencesRequest: ChangePreferencesRequest): Result<UserResponse> {
        return sendUpdateRequest(changePreferencesRequest)
    }

    // Update user image
    suspend fun changeImage(requestBody: RequestBody): Result<UpdateImageResponse> {
        return try {
            service.changeImageAsync(requestBody).parse()
        } catch (e: Exception) {
            // As everywhere in this class, cancellation is rethrown before any message is picked.
            if (e is CancellationException) throw e
            val errorMessage = when (e) {
                is SocketTimeoutException,
                is ConnectException,
                is UnknownHostException -> KoinContextHandler.get().get<Context>().getString(R.string.error_network_not_connected)

                else -> "Failed to update profile"
            }
            Result.Error(NetworkCallException(errorMessage, e))
        }
    }

    // User profile

    private suspend fun sendUpdateRequest(request: Any): Result<UserResponse> {
        // Unlike the public profile methods, which return this call's result directly, this
        // private method owns the try/catch, so the four callers need no error handling of their
        // own.
        return try {
            service
                .editProfileAsync(request)
                .parse()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            val errorMessage = when (e) {
                is SocketTimeoutException,
                is ConnectException,
                is UnknownHostException -> KoinContextHandler.get().get<Context>().getString(R.string.error_network_not_connected)

                else -> "Failed to update profile"
            }
            Result.Error(NetworkCallException(errorMessage, e))
        }
    }

    /**
     * Reads the document status through getStatusOfDocument; a reply that parse() rejects comes
     * back as its Result rather than an exception.
     */
    suspend fun getUserDocumentStatus(): Result<UserDocumentResponse> {
        return try {
            service.getStatusOfDocument().parse()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            val errorMessage = when (e) {
                is SocketTimeoutException,
                is ConnectException,
                is UnknownHostException -> KoinContextHandler.get().get<Context>().getString(R.string.error_network_not_connected)

                else -> "Failed to get document status"
            }
            Result.Error(NetworkCallException(errorMessage, e))
        }
    }

    /**
     * The MultipartBody.Part is built by the caller and sent unchanged, so its part name and
     * content type are set outside this method.
     */
    suspend fun uploadUserDocument(document: MultipartBody.Part): Result<Unit> {
        return try {
            service.uploadDocument(document).parse()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // A network failure during a long upload, such as a SocketTimeoutException, gets the
            // localized not-connected string; other exceptions read "Failed to upload document".
            val errorMessage = when (e) {
                is SocketTimeoutException,
                is ConnectException,
                is UnknownHostException -> KoinContextHandler.get().get<Context>().getString(R.string.error_network_not_connected)

                else -> "Failed to upload document"
            }
            Result.Error(NetworkCallException(errorMessage, e))
        }

    }
}
