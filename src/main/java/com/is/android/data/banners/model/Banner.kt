package com.`is`.android.data.banners.model

/** A headline of the network shown as an info card; [linkType] 2 opens [link] in the app. */
data class Banner(
    val id: String?,
    val title: String?,
    val description: String?,
    val buttonText: String?,
    val picto: String?,
    val linkType: Int,
    val link: String?
)
