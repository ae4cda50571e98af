/*
 * True only when there is a current user whose community id is non-empty.
 */
package com.`is`.android.views.communities

import com.`is`.android.Contents

object CommunityModel {
    @JvmStatic fun userHasCommunity() = !Contents.get().userManager.getUser()?.communityId.isNullOrEmpty()
}
