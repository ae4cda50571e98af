package com.`is`.android.domain.user

import com.calberio.model.authentication.data.user.UserInfo

/** The logged-in ride-sharing user, as the legacy screens read it. */
class User(info: UserInfo.RideSharing) {
    val id = info.id
    val communityId = info.communityId
    val isHasWallet = info.hasWallet
    val vehicles = info.vehicles

    fun hasVehicles() = vehicles.isNotEmpty()
}
