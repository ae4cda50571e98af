package com.`is`.android.data.remote.request

/** The device's push token, and the Firebase sender it belongs to. */
class RegisterFCMTokenRequest {
    var token: String? = null
    var senderId: String? = null
}
