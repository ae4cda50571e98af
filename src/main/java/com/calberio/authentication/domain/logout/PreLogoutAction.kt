package com.calberio.authentication.domain.logout

/** What must be done before the user is logged out or the account deleted. */
interface PreLogoutAction {
    operator fun invoke()
}
