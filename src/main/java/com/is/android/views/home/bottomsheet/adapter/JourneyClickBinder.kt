/*
 * Connects a journey card's clicks to the listener. Taps on the container go through
 * JourneyItemClickListener, and the options button calls the menu callback. The journey supplier
 * is called only when a click happens.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import com.`is`.android.databinding.HomeBottomSheetItemJourneyBinding

class JourneyClickBinder(
        val listener: HomeItemInteraction

) : Function2<() -> Journey, HomeBottomSheetItemJourneyBinding, Unit> {

    override fun invoke(itemModel: () -> Journey, binding: HomeBottomSheetItemJourneyBinding) {

        binding.itemContainer.setOnClickListener(
                JourneyItemClickListener(binding = binding, parent = this, item = itemModel)
        )

        binding.journeyOptions.setOnClickListener { listener.onJourneyItemMenuClick(itemModel.invoke()) }

    }
}
