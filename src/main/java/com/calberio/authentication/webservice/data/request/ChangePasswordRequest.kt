/*
 * Nests the old/new pair under "password", giving `{"password":{"old":…,"new":…}}`.
 */
package com.calberio.authentication.webservice.data.request

import com.google.gson.annotations.SerializedName

data class ChangePasswordRequest(
    @SerializedName("password")
    val password: ChangePasswordData,
)
