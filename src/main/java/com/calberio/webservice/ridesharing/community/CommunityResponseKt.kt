/*
 * Maps a community reply to the model; id, name, imageUrl and membershipRule must be non-null or
 * it throws.
 */
package com.calberio.webservice.ridesharing.community

import com.calberio.model.ridesharing.data.community.Community

fun CommunityResponse.toCommunityModel() = Community(
    id = id!!,
    name = name!!,
    imageUrl = imageUrl!!.let {
        if (it.contains("http://")) it.replace("http://", "https://")
        else it
    },
    membershipRule = membershipRule!!
)
