package com.calberio.repository.ridesharing.data.community

import com.calberio.model.ridesharing.data.community.Community
import com.dropbox.android.external.store4.Store

/** The ride-sharing communities of the network. */
interface CommunityRepository {
    fun getCommunities(): Store<Unit, List<Community>>
}
