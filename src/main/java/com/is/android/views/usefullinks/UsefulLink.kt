package com.`is`.android.views.usefullinks

import com.google.gson.annotations.SerializedName
import retrofit2.http.GET
import retrofit2.http.Path

/** A web page of the network that the menu lists. */
data class UsefulLink(@SerializedName("title") val title: String, @SerializedName("url") val url: String)

data class UsefulLinksResponse(@SerializedName("usefulLinks") val usefulLinks: List<UsefulLink> = emptyList())

/** The network's links, from the V3 server. */
interface UsefulLinkService {
    @GET("networks/{networkId}/usefullinks")
    suspend fun getUsefulLinks(@Path("networkId") networkId: Int): UsefulLinksResponse
}
