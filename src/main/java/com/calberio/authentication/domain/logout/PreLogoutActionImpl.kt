package com.calberio.authentication.domain.logout

/** This build keeps nothing beside the user's session that must be cleared before logout. */
class PreLogoutActionImpl : PreLogoutAction {
    override fun invoke() = Unit
}
