package com.`is`.android.data.launchnews.model

import com.google.gson.annotations.SerializedName

/** A news item that the network shows once, full screen, when the app starts. */
data class LaunchNews(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String? = null,
    @SerializedName("text") val text: String? = null,
    @SerializedName("image") val imageLink: Link? = null,
    @SerializedName("moreInfoLink") val moreInfoLink: MoreInfoLink? = null
) {
    /** The news' page: its more-info link's. */
    val link: String? get() = moreInfoLink?.url

    data class Link(@SerializedName("url") val url: String)

    data class MoreInfoLink(@SerializedName("text") val text: String? = null, @SerializedName("url") val url: String)
}

data class LaunchNewsResponse(@SerializedName("launchNews") val launchNews: List<LaunchNews> = emptyList())
