/*
 * A ride-sharing community as returned, every field nullable.
 */
package com.calberio.webservice.ridesharing.community

data class CommunityResponse(
    val id: String? = null,
    val name: String? = null,
    val imageUrl: String? = null,
    val membershipRule: String? = null,
)
