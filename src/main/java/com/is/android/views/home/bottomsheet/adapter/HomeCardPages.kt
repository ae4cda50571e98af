/*
 * Page adapters and row binders for the home bottom sheet's cards. `RidesharingTripAdapter` pages
 * the proposed ads in a RecyclerView and `ActiveTripsPagerAdapter` pages one day's ride-sharing
 * trips in a ViewPager. Both keep the list they are given and build plain text rows from it. The
 * two free functions fill a proximity row by view id and build the spoken text for a row of lines.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.`is`.android.R
import com.`is`.android.components.layouts.modeline.ModeLineItem
import com.`is`.android.components.layouts.modeline.ModesLinesFlowLayout
import com.`is`.android.data.ridesharing.RidesharingAd
import com.`is`.android.databinding.HomeBottomSheetItemActiveTripBinding
import com.`is`.android.databinding.HomeBottomSheetItemProposedTripBinding

/** The pages of the proposed trips' card: one ad a page, [onClick] with the ad tapped. */
class RidesharingTripAdapter(private val onClick: (RidesharingAd) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<RidesharingAd> = emptyList()

    fun setItems(ads: List<RidesharingAd>) {
        items = ads
        // The whole list is redrawn; there is no diff.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * The layout's root has to be a TextView, because `onBindViewHolder` casts it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(HomeBottomSheetItemProposedTripBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val ad = items[position]
        (holder.itemView as TextView).text = listOfNotNull(ad.fromName ?: ad.from, ad.toName ?: ad.to, ad.departure).joinToString("\n")
        holder.itemView.setOnClickListener { onClick(ad) }
    }
}

fun Context.ridesharingTripAdapter(onClick: (RidesharingAd) -> Unit) = RidesharingTripAdapter(onClick)

/** The pages of a day's ride-sharing trips: one trip a page. */
class ActiveTripsPagerAdapter(private val context: Context, private val journeys: List<UserJourneyRidesharing>, private val interaction: HomeItemInteraction) : PagerAdapter() {
    override fun getCount() = journeys.size

    // `instantiateItem` returns the page's view as its key, so a reference check is enough.
    override fun isViewFromObject(view: View, item: Any) = view == item

    // Inflated without attaching and then added by hand; `destroyItem` removes that same view.
    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        HomeBottomSheetItemActiveTripBinding.inflate(LayoutInflater.from(context), container, false).activeTripText.apply {
            // For example, type "driver" with status ACTIVE reads "driver · ACTIVE".
            text = journeys[position].let { "${it.ridesharingtype} · ${it.status}" }
            container.addView(this)
        }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) = container.removeView(item as View)
}

/** Fills a stop area's row: its name, its distance in metres, its modes and its address. */
fun proximityStopInfo(view: View, title: String, distance: Int, modes: List<ModeLineItem>, address: String?) {
    view.findViewById<TextView>(R.id.proximity_title).text = title
    // The distance fills the string resource's integer placeholder.
    view.findViewById<TextView>(R.id.proximity_distance).text = view.context.getString(R.string.home_proximity_distance, distance)
    view.findViewById<ModesLinesFlowLayout>(R.id.proximity_modes).setItems(modes)
    view.findViewById<TextView>(R.id.proximity_address).apply {
        text = address
        // A null or empty address hides the line.
        visibility = if (address.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}

/** What a row of lines reads aloud: their modes and names, in order. */
@Suppress("FunctionName")
fun LineModesContentDescription(items: List<ModeLineItem>, context: Context): CharSequence =
    items.joinToString(", ") { listOfNotNull(it.mode?.name?.lowercase(), it.line.sname).joinToString(" ") }
