/*
 * Fills an unset-favorite row from an UnsetFavorite item. It builds the item's accessibility
 * description from a localized prefix and the item's title, assigns the item as the binding's
 * data, and then styles the container if card options are present.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import com.calberio.core.feature.home.applyOptionsToView
import com.`is`.android.R
import com.`is`.android.databinding.HomeBottomSheetItemUnsetFavoriteBinding

import kotlin.jvm.functions.Function3

object UnsetFavoriteBinder : Function3<UnsetFavorite, HomeBottomSheetItemUnsetFavoriteBinding, List<Any>, Unit> {
    override fun invoke(item: UnsetFavorite, binding: HomeBottomSheetItemUnsetFavoriteBinding, payloads: List<Any>) {
        binding.apply {
            root.context.apply {
                val description = getString(R.string.home_bottom_sheet_favorite_item_description)
                // Here the title is a string resource id, so it is resolved through the same
                // context as the prefix before the two are joined with a space and a trailing
                // period.
                item.accessibilityDescription = "$description ${getString(item.titleRes)}."
            }
            data = item
            // When cardOptions is null, no styling is applied.
            item.cardOptions?.let {
                it.applyOptionsToView(binding.itemContainer)
            }
        }
    }

}
