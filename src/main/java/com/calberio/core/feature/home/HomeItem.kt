package com.calberio.core.feature.home

import androidx.annotation.StringRes
import com.calberio.core.data.type.ColorResource
import com.calberio.model.core.util.adapters.DiffComparator

/**
 * Base type for every home list entry. Entries are compared through DiffComparator when the list
 * is diffed.
 */
abstract class HomeItem : DiffComparator<HomeItem> {
    /**
     * Starts null because it is not a constructor argument; it is set after the item is built.
     */
    var accessibilityDescription: String? = null

    /** A card's options; its binders leave the view as it is without them. */
    interface Card {
        val cardOptions: CardOptions?
    }

    interface Header {
        @get:StringRes
        val titleRes: Int
        var hasImageDecoration: Boolean
    }

    /**
     * Top and bottom margins must always be given. The other flags default to false, and the
     * nullable styling fields default to null, which leaves that property of the view unchanged.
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
             * Preset for a detached card: all margins, all corners rounded, elevation 8 (dp,
             * converted in applyOptionsToView).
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

}
