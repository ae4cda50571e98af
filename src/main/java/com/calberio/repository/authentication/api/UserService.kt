/*
 * Declares the suspend HTTP calls for accounts, login, contact validation, profile image, identity
 * documents and vehicles. Retrofit resolves each relative path against its base URL. Each call
 * returns a Response rather than throwing on HTTP errors, so callers must check isSuccessful and
 * the status code themselves.
 */
package com.calberio.repository.authentication.api

import com.calberio.authentication.webservice.data.profile.UserDocumentResponse
import com.calberio.authentication.webservice.data.request.RegisterUserRequest
import com.calberio.authentication.webservice.data.request.ResetPasswordRequest
import com.calberio.authentication.webservice.data.request.UserLoginRequest
import com.calberio.authentication.webservice.data.request.UserLoginWithSocialRequest
import com.calberio.authentication.webservice.data.response.LoginResponse
import com.calberio.authentication.webservice.data.response.SocialLoginResponse
import com.calberio.authentication.webservice.data.response.UpdateImageResponse
import com.calberio.authentication.webservice.data.user.UserResponse
import com.calberio.webservice.ridesharing.user.UserVehicleRequest

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface UserService {

    /**
     * These two calls share a name and differ only in their parameters. This one posts a
     * ResetPasswordRequest body for a username.
     */
    @POST("users/{username}/password")
    suspend fun resetUserPasswordAsync(
        @Path("username") username: String, @Body resetPassword: ResetPasswordRequest
    ): Response<Unit>

    /**
     * This overload sends no body; the single argument fills the {email} path segment.
     */
    @POST("users/{email}/password_reset")
    suspend fun resetUserPasswordAsync(
        @Path("email") username: String
    ): Response<Unit>

    @GET("users/me")
    suspend fun getUserAsync(): Response<UserResponse>

    /**
     * The body is typed Any, so the configured converter serializes whatever object the caller
     * passes.
     */
    @POST("users/me")
    suspend fun editProfileAsync(
        @Body request: Any
    ): Response<UserResponse>

    @POST("login")
    suspend fun loginAsync(
        @Body payload: UserLoginRequest
    ): Response<LoginResponse>

    /**
     * Both the provider and the login are placed in the path, and the credentials go in the body.
     */
    @POST("socialLogins/{provider}/users/{login}")
    suspend fun loginWithSocialAsync(
        @Path("provider") provider: String,
        @Path("login") login: String,
        @Body request: UserLoginWithSocialRequest
    ): Response<SocialLoginResponse>

    @POST("users")
    suspend fun registerAsync(
        @Body user: RegisterUserRequest
    ): Response<LoginResponse>

    /**
     * The code travels as a query parameter, for example phones/123/validate?code=42.
     */
    @POST("phones/{phonenumber}/validate")
    suspend fun confirmPhoneValidationCodeAsync(
        @Path("phonenumber") phonenumber: String,
        @Query("code") code: String
    ): Response<Unit>

    @POST("emails/{email}/validate")
    suspend fun confirmEmailValidationCodeAsync(
        @Path("email") email: String,
        @Query("code") code: String
    ): Response<Unit>

    /**
     * The parameter is named email, but its value fills the {phonenumber} path segment.
     */
    @PUT("phones/{phonenumber}")
    suspend fun sendCodeByPhoneAsync(@Path("phonenumber") email: String): Response<Unit>

    @PUT("emails/{email}")
    suspend fun sendCodeByMailAsync(@Path("email") email: String): Response<Unit>

    /**
     * The body is sent as raw bytes with a form-urlencoded content type, so the caller must encode
     * the RequestBody to match that header.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("users/me/image")
    suspend fun changeImageAsync(@Body request: RequestBody): Response<UpdateImageResponse>

    /**
     * The token appears in the path, so it must be usable as a single path segment.
     */
    @DELETE("gcm/{token}")
    suspend fun unRegisterGcmAsync(
        @Path("token") token: String
    ): Response<Unit>

    @DELETE("users/me")
    suspend fun deleteUserAsync(): Response<Unit>

    @GET("users/me/kycStatus")
    suspend fun getStatusOfDocument(): Response<UserDocumentResponse>

    /**
     * Multipart call that uploads one part; the caller builds the part's name, filename and media
     * type.
     */
    @Multipart
    @POST("users/me/kyc")
    suspend fun uploadDocument(@Part file: MultipartBody.Part): Response<Unit>

    /**
     * PUT adds a vehicle, POST to the vehicle id updates it, and DELETE removes it. The trailing
     * slashes are part of each path and are sent as written.
     */
    @PUT("users/me/vehicles/")
    suspend fun addNewVehicle(@Body vehicle: UserVehicleRequest): Response<Unit>

    @POST("users/me/vehicles/{vehicleId}/")
    suspend fun updateVehicle(
        @Path("vehicleId") vehicleId: Long,
        @Body vehicle: UserVehicleRequest
    ): Response<Unit>

    @DELETE("users/me/vehicles/{vehicleId}/")
    suspend fun deleteVehicle(
        @Path("vehicleId") vehicleId: Long
    ): Response<Unit>
}
