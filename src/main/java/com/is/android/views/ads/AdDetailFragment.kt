package com.`is`.android.views.ads

import androidx.core.os.bundleOf
import com.`is`.android.domain.ridesharing.ad.RideSharingAd
import com.ncapdevi.fragnav.NavigationFragment

/** The details of the ride-sharing ad [ARG_ID]. */
class AdDetailFragment : NavigationFragment() {
    companion object {
        const val ARG_CONTEXT = "context"
        const val ARG_ID = "id"

        fun newInstance(context: RideSharingAd.Context, id: String?) = AdDetailFragment().apply {
            arguments = bundleOf(ARG_CONTEXT to context, ARG_ID to id)
        }
    }
}
