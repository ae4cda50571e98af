/*
 * Fetches the next departures for one favorite schedule, then switches to the main dispatcher to
 * apply them. A null result skips the update.
 */
package com.`is`.android.views.home.bottomsheet

import com.`is`.android.views.home.bottomsheet.adapter.FavoriteSchedule
import kotlinx.coroutines.withContext

internal suspend fun HomeBottomSheetViewModel.loadFavoriteNextDeparture(fav: FavoriteSchedule) {

    val favNextDepartures: FavoriteSchedule? = this.favoriteNextDepartures(fav)

    withContext(dispatcherProvider.main) {
        if (favNextDepartures != null) {
            setFavoriteScheduleNextDepartureItem(favNextDepartures)
        }
    }
}
