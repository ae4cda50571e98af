/*
 * Gives every home header the same identity and content rules through two shared helpers. A header
 * matches any other Header with the same `titleRes`, whatever its class, and has the same content
 * when `hasImageDecoration` is also equal. Each data class below differs only in its type, which
 * lets view-type and click handling tell the sections apart.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import com.calberio.core.feature.home.HomeItem
import com.calberio.core.feature.home.HomeItem.Header

/** Headers are the same row when their titles are; the decoration counts as content. */
internal fun Header.isSameHeader(newItem: HomeItem) = newItem is Header && titleRes == newItem.titleRes

/**
 * The cast cannot fail: `&&` only reaches it once `isSameHeader` has found a Header.
 */
internal fun Header.hasSameHeaderContent(newItem: HomeItem) = isSameHeader(newItem) && hasImageDecoration == (newItem as Header).hasImageDecoration

/**
 * Because `isSameHeader` only checks for Header, this header and one of another class with the
 * same title count as the same row.
 */
data class JourneyHeader(override val titleRes: Int, override var hasImageDecoration: Boolean = false) : HomeItem(), Header {
    override fun isTheSameAs(newItem: HomeItem) = isSameHeader(newItem)
    override fun hasTheSameContentAs(newItem: HomeItem) = hasSameHeaderContent(newItem)
}

/**
 * `hasImageDecoration` is a var, so the decoration can change after creation; the diff reads it as
 * content.
 */
data class NetworkMapsHeader(override val titleRes: Int, override var hasImageDecoration: Boolean = false) : HomeItem(), Header {
    override fun isTheSameAs(newItem: HomeItem) = isSameHeader(newItem)
    override fun hasTheSameContentAs(newItem: HomeItem) = hasSameHeaderContent(newItem)
}

data class OngoingTripsItemHeader(override val titleRes: Int, override var hasImageDecoration: Boolean = false) : HomeItem(), Header {
    override fun isTheSameAs(newItem: HomeItem) = isSameHeader(newItem)
    override fun hasTheSameContentAs(newItem: HomeItem) = hasSameHeaderContent(newItem)
}

data class ProposedTripsHeader(override val titleRes: Int, override var hasImageDecoration: Boolean = false) : HomeItem(), Header {
    override fun isTheSameAs(newItem: HomeItem) = isSameHeader(newItem)
    override fun hasTheSameContentAs(newItem: HomeItem) = hasSameHeaderContent(newItem)
}

data class ProximityHeader(override val titleRes: Int, override var hasImageDecoration: Boolean = false) : HomeItem(), Header {
    override fun isTheSameAs(newItem: HomeItem) = isSameHeader(newItem)
    override fun hasTheSameContentAs(newItem: HomeItem) = hasSameHeaderContent(newItem)
}

data class UserJourneyTodHeader(override val titleRes: Int, override var hasImageDecoration: Boolean = false) : HomeItem(), Header {
    override fun isTheSameAs(newItem: HomeItem) = isSameHeader(newItem)
    override fun hasTheSameContentAs(newItem: HomeItem) = hasSameHeaderContent(newItem)
}

data class FavoriteLineHeader(override val titleRes: Int, override var hasImageDecoration: Boolean = false) : HomeItem(), Header {
    override fun isTheSameAs(newItem: HomeItem) = isSameHeader(newItem)
    override fun hasTheSameContentAs(newItem: HomeItem) = hasSameHeaderContent(newItem)
}

data class FavoriteScheduleHeader(override val titleRes: Int, override var hasImageDecoration: Boolean = false) : HomeItem(), Header {
    override fun isTheSameAs(newItem: HomeItem) = isSameHeader(newItem)
    override fun hasTheSameContentAs(newItem: HomeItem) = hasSameHeaderContent(newItem)
}
