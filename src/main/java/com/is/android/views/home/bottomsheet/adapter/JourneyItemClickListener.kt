/*
 * Forwards a journey-card tap to the listener of the owning JourneyClickBinder. It passes the
 * journey from the supplier and whether the disruption alert icon is visible on screen at that
 * moment, rather than a value read from the model.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import android.view.View
import com.`is`.android.databinding.HomeBottomSheetItemJourneyBinding

class JourneyItemClickListener(
        private val binding: HomeBottomSheetItemJourneyBinding,
        private val parent: JourneyClickBinder,
        private val item: () -> Journey
) : View.OnClickListener {

    override fun onClick(v: View) {
        with(parent) {
            listener.onJourneyItemClick(item.invoke(), binding.ivJourneyAlertDisruption.visibility == View.VISIBLE)
        }
    }

}
