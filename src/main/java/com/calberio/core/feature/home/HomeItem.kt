/*
 * Defines the base type for rows in a home list, with a mutable accessibility text and item
 * comparison through DiffComparator. The Card and Header interfaces add card styling and header
 * data to a row. CardOptions holds margin, corner, elevation and color choices, which
 * applyOptionsToView in HomeItemKt turns into view settings.
 */
package com.calberio.core.feature.home

import androidx.annotation.StringRes
import com.calberio.core.data.type.ColorResource
import com.calberio.model.core.util.adapters.DiffComparator

abstract class HomeItem : DiffComparator<HomeItem> {
    var accessibilityDescription: String? = null

    /** A card's options; its binders leave the view as it is without them. */
    interface Card {
        val cardOptions: CardOptions?
    }

    interface Header {
        @get:StringRes
        val titleRes: Int
        /**
         * Mutable, so a header's decoration can be toggled after the item is built.
         */
        var hasImageDecoration: Boolean
    }

    /**
     * Only the two vertical margins must be given; every other option defaults to off or null.
     */
    data class CardOptions(
        val hasTopMargin: Boolean,
        val hasBottomMargin: Boolean,
        val hasLeftMargin: Boolean = false,
        val hasRightMargin: Boolean = false,
        val hasTopCorners: Boolean = false,
        val hasBottomCorners: Boolean = false,
        val elevation: Int? = null,
        val shadowColor: ColorResource? = null,
        val background: Int? = null,
        val strokeColor: ColorResource? = null
    ) {
        companion object {
            /**
             * Turns on all four margins and all corners, with an elevation of 8 (dp once applied);
             * colors and background stay null.
             */
            fun All() = CardOptions(
                hasTopMargin = true,
                hasBottomMargin = true,
                hasLeftMargin = true,
                hasRightMargin = true,
                hasTopCorners = true,
                hasBottomCorners = true,
                elevation = 8
            )
        }
    }

    /** The row types of the home list; an item's type is its viewType. */
    companion object {
        const val HOME_HEADER = 1
        const val HOME_INFO = 2
        const val HOME_DISRUPTION = 3
        const val JOURNEY_HOME = 4
        const val HOME_FAVORITE = 5
        const val UNSET_FAVORITE_HOME = 6
        const val HOME_RECENT = 7
        const val PROXIMITY_HOME = 8
        const val GUIDING_ROADMAP_HOME = 9
        const val FAVORITE_LINE_HOME = 10
        const val PROPOSED_TRIPS_HOME = 11
        const val FAVORITE_SCHEDULE_HOME = 12
        const val USER_JOURNEY_TOD = 13
        const val ACTIVE_TRIPS_HOME = 14
        const val BOOKING_HOME = 15
    }
}
