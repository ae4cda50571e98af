/*
 * Binds a journey card. It builds a description from a fixed string plus the origin and
 * destination, stores it on the model, then refills the line-mode flow layout and applies any card
 * options.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import com.calberio.core.feature.home.applyOptionsToView
import com.`is`.android.R
import com.`is`.android.databinding.HomeBottomSheetItemJourneyBinding

object JourneyItemBinder : Function3<Journey, HomeBottomSheetItemJourneyBinding, List<Any>, Unit> {
    override fun invoke(itemModel: Journey, binding: HomeBottomSheetItemJourneyBinding, payloads: List<Any>) {
        val ctx = binding.root.context

        // The three parts are joined with no space after each period, for example "<favourites
        // text>.<start from A>.<arrival to B>.".
        val description = "${ctx.getString(R.string.home_bottom_sheet_header_favorite_places_description)}." +
                "${ctx.getString(R.string.start_from, itemModel.from)}." +
                "${ctx.getString(R.string.arrival_to, itemModel.to)}."

        // The model is changed before binding, so binding.data already carries the new
        // description.
        itemModel.apply { this.description = description }
        binding.data = itemModel

        binding.modesLinesFlowLayout.apply {
            // Clearing first means a reused view drops the previous journey's line items.
            clear()
            setItems(itemModel.lineModeItems)
            contentDescription = LineModesContentDescription(itemModel.lineModeItems, ctx)
        }

        itemModel.cardOptions?.applyOptionsToView(binding.itemContainer)
    }
}
