/*
 * Holds one static helper that writes a favourite schedule's data into views the caller passes in,
 * instead of owning a ViewHolder. Each call rebuilds the row from scratch, so it can be repeated
 * when departures arrive or a view is recycled.
 */
package com.`is`.android.views.schedules.favoritesv2.adapterdelegates

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import com.`is`.android.components.layouts.LineInfoLayout
import com.`is`.android.components.view.ModeIconView
import com.`is`.android.domain.favorites.schedules.datasource.NextDeparture
import com.`is`.android.favorites.repository.local.domain.IFavoriteSchedule

/** The favourite schedules' rows. */
class FavoriteNextDeparturesV2GenericAdapterDelegate {
    /**
     * Static, so a holder can call it without an instance of the delegate.
     */
    companion object {
        /**
         * Fills a favourite schedule's row: its stop area, and the next departures once they came
         * (each departure a text in the real-time row); the schedules are hidden until then.
         */
        fun bindFavoriteNextDeparture(
            favorite: IFavoriteSchedule<*>,
            nextDeparture: NextDeparture?,
            lineModeIconView: ModeIconView,
            lineInfoLayout: LineInfoLayout,
            stopName: TextView,
            toLabel: TextView,
            toValue: TextView,
            realTimeLayout: LinearLayout,
            favoriteStopArea: TextView,
            cityStopArea: TextView,
            showScheduleGroup: View,
            menu: AppCompatImageButton,
            inflater: LayoutInflater,
        ) {
            // The stop name comes from the favourite itself, so it shows even before any
            // departures come.
            stopName.text = favorite.stopArea.name
            // Only the first stop area of the departures is used; with no departures yet,
            // everything read from it is null.
            val stopArea = nextDeparture?.stopAreas?.firstOrNull()
            favoriteStopArea.text = stopArea?.stopArea?.name
            cityStopArea.text = stopArea?.stopArea?.city
            // Clearing first keeps a rebound or recycled row from stacking the previous
            // departures' texts.
            realTimeLayout.removeAllViews()
            stopArea?.departures.orEmpty().forEach { departure ->
                realTimeLayout.addView(TextView(inflater.context).apply {
                    text = departure
                    // Sets a 16-pixel right padding, since setPadding takes pixels, to space the
                    // departure texts apart.
                    setPadding(0, 0, 16, 0)
                })
            }
            // A null or empty list of departures hides the schedules group.
            showScheduleGroup.visibility = if (stopArea?.departures.isNullOrEmpty()) View.GONE else View.VISIBLE
            // The menu is shown whatever the departures are.
            menu.visibility = View.VISIBLE
        }
    }
}
