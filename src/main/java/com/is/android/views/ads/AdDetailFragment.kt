/*
 * Fetches the user's ride-sharing ads for the current network once the view exists. It then finds
 * the ad whose id matches the id argument and writes that ad's ends, timing, price and seats into
 * the inflated layout. If no user is signed in, the fetch fails or no ad matches, the layout keeps
 * what it was inflated with. The work runs on the view lifecycle scope, so it stops if the view is
 * destroyed first.
 */
package com.`is`.android.views.ads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.calberio.sdk.result.Result
import com.`is`.android.Contents
import com.`is`.android.R
import com.`is`.android.domain.ridesharing.ad.RideSharingAd
import com.`is`.android.domain.usecases.GetRidesharingAdsUseCase
import com.ncapdevi.fragnav.NavigationFragment
import java.text.DateFormatSymbols
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/** The details of the ride-sharing ad [ARG_ID], as the server stored it among the user's ads. */
class AdDetailFragment : NavigationFragment() {
    private val getAds: GetRidesharingAdsUseCase by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.ad_detail_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val user = Contents.get().userManager.getUser() ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            // Any non-success result ends the work here without a message.
            val ads = getAds(Contents.get().network.id.toString(), user.id) as? Result.Success ?: return@launch
            val ad = ads.data.ridesharingads.find { it.id == arguments?.getString(ARG_ID) } ?: return@launch
            // shortWeekdays is indexed by Calendar day, 1 for Sunday to 7 for Saturday, so a
            // schedule's day n reads index n % 7 + 1. Monday (1) reads index 2 and Sunday (7)
            // reads index 1. When the ad has a departure, that replaces the whole schedule text.
            val days = DateFormatSymbols.getInstance().shortWeekdays
            view.findViewById<TextView>(R.id.ad_detail_ends).text = getString(R.string.ad_detail_ends, ad.fromName, ad.toName)
            // a regular ad's schedules are "day;outward;outward end;return;return end|", day 1 being Monday
            view.findViewById<TextView>(R.id.ad_detail_when).text = ad.departure ?: ad.schedules.orEmpty().split('|').filter { it.isNotEmpty() }
                .joinToString("\n") { it.split(';').let { s -> getString(R.string.ad_detail_schedule, days[s[0].toInt() % 7 + 1], s[1], s[2], s[3], s[4]) } }
            view.findViewById<TextView>(R.id.ad_detail_price).text = getString(R.string.ad_detail_price, ad.price)
            view.findViewById<TextView>(R.id.ad_detail_seats).text = ad.seats?.let { getString(R.string.ad_detail_seats, it) }
        }
    }

    companion object {
        const val ARG_CONTEXT = "context"
        const val ARG_ID = "id"

        fun newInstance(context: RideSharingAd.Context, id: String?) = AdDetailFragment().apply {
            arguments = bundleOf(ARG_CONTEXT to context, ARG_ID to id)
        }
    }
}
