/*
 * Fills a recent-item row from a Recent item: it builds the item's accessibility description from
 * a localized prefix and the title, assigns the item as the binding's data, and then styles the
 * container if card options are present.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import com.calberio.core.feature.home.applyOptionsToView
import com.`is`.android.R
import com.`is`.android.databinding.HomeBottomSheetItemRecentBinding

import kotlin.jvm.functions.Function3

object RecentBinder : Function3<Recent, HomeBottomSheetItemRecentBinding, List<Any>, Unit> {
    override fun invoke(item: Recent, binding: HomeBottomSheetItemRecentBinding, payloads: List<Any>) {
        val description = binding.root.context.getString(R.string.home_bottom_sheet_recent_item_description)
        // The text is the prefix, a space, the title and a period; with title "Home" this gives
        // "<prefix> Home.".
        item.accessibilityDescription = "$description ${item.title}."
        binding.data = item
        // When cardOptions is null, no styling is applied and the container is left as it is.
        item.cardOptions?.let {
            it.applyOptionsToView(binding.itemContainer)
        }
    }

}
