package com.`is`.android.domain.poi.recent

import android.content.Context
import com.calberio.core.util.RecentSearches
import com.calberio.model.search.data.toPoi
import com.`is`.android.domain.poi.POI

/** The places the user searched last, as the search screen keeps them. */
class RecentQueriesManager(context: Context) {
    private val recents = RecentSearches(context)

    fun getRecentQueries(networkId: Int, max: Int): List<POI> =
        recents.items.map { it.toPoi() }.filter { it.id != null }.take(max).map { POI.fromNewPoi(it) }

    fun removeItem(poi: POI) {
        recents.items = recents.items.filterNot { it.id == poi.data.id }
    }
}
