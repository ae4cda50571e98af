/*
 * Binds a guiding-roadmap journey into its card, applies any card options to the container, and
 * clips the ripple view to an outline built from the card radius. Payloads are ignored, so each
 * call rebinds the whole card.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import android.os.Build
import com.calberio.core.feature.home.applyOptionsToView
import com.calberio.core.util.views.ViewOutlineProvider
import com.`is`.android.R
import com.`is`.android.databinding.HomeBottomSheetItemGuidingRoadmapBinding

object GuidingRoadmapBinder : Function3<GuidingRoadMapJourney, HomeBottomSheetItemGuidingRoadmapBinding, List<Any>, Unit> {
    override fun invoke(itemModel: GuidingRoadMapJourney, binding: HomeBottomSheetItemGuidingRoadmapBinding, payloads: List<Any>) {
        binding.data = itemModel

        if (itemModel.cardOptions != null) {
            itemModel.cardOptions!!.applyOptionsToView(binding.itemContainer)
        }

        binding.ripple.run {
            // Outline clipping needs API 21, so older devices keep the ripple unclipped; the
            // radius comes from the shared card-radius dimension.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val radius = context.resources.getDimensionPixelSize(R.dimen.home_bottom_sheet_card_radius)
                clipToOutline = true
                outlineProvider = ViewOutlineProvider.corneredLeftBounds(radius)
            }
        }
    }
}
