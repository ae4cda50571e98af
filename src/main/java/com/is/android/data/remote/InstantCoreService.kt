package com.`is`.android.data.remote

import com.`is`.android.data.remote.request.RegisterFCMTokenRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/** The app's core services of the user's account. */
interface InstantCoreService {
    /** Registers the device's push token for [platform]; the user service's `gcm/{token}` removes it. */
    @POST("gcm/{platform}")
    fun registerFCMToken(@Path("platform") platform: String, @Body request: RegisterFCMTokenRequest): Call<Void?>
}
