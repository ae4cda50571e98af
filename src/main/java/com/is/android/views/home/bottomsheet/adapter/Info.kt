/*
 * Describes an informational home card, built directly or from a Banner. Diffing keys on id, while
 * content equality compares every property.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import com.calberio.core.feature.home.HomeItem
import com.`is`.android.data.banners.model.Banner
import com.`is`.android.sharedextensions.setNullIfBlank

data class Info(
    val id: String,
    val title: String,
    val description: String?,
    val buttonText: String?,
    val type: Type?,
    val isLinkInternal: Boolean,
    val link: String?,
    override val cardOptions: HomeItem.CardOptions? = null
) : HomeItem(), HomeItem.Card {

    /**
     * Throws NullPointerException when the banner's id or title is null. Description, button text
     * and link go through setNullIfBlank, and only linkType 2 marks the link as internal.
     */
    constructor(banner: Banner) : this(
        banner.id ?: throw NullPointerException("Home Info Card is missing an ID"),
        banner.title ?: throw NullPointerException("Home Info Card is missing a Title"),
        banner.description.setNullIfBlank(),
        banner.buttonText.setNullIfBlank(),
        when (banner.picto) {
            "circle_cone" -> Type.CONE
            "circle_warning" -> Type.IMPORTANT
            "circle_question" -> Type.QUESTION
            "circle_check" -> Type.CHECK
            "circle_info" -> Type.INFO
            else -> null
        },
        banner.linkType == 2,
        banner.link.setNullIfBlank()
    )

    enum class Type {
        INFO,
        IMPORTANT,
        QUESTION,
        CHECK,
        CONE
    }

    override fun isTheSameAs(newItem: HomeItem): Boolean {
        return newItem is Info && id == newItem.id
    }

    override fun hasTheSameContentAs(newItem: HomeItem): Boolean {
        // Data class equality already covers cardOptions, since it is a constructor property.
        return newItem is Info && this == newItem && cardOptions == newItem.cardOptions
    }
}
