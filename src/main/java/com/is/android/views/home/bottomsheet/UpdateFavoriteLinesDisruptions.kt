/*
 * Chooses between two paths for a favorite line disruption update. The empty-list path repeats the
 * rebuild done by resetFavoriteLines: prune, regroup by panel card, drop headers when
 * accessibility is on, set card options, then publish.
 */
package com.`is`.android.views.home.bottomsheet

import com.calberio.core.feature.home.HomeItem
import com.`is`.android.views.home.bottomsheet.adapter.FavoriteLine
import com.`is`.android.views.home.bottomsheet.adapter.FavoriteLineHeader

/**
 * A non-empty disruption list only refreshes the favorite line items. An empty one removes every
 * favorite line row from the sheet.
 */
internal fun HomeBottomSheetViewModel.updateFavoriteLinesDisruptions(
    disruptionsLines: List<*>,
    favoriteLines: List<String>
) {
    if (disruptionsLines.isNotEmpty()) {
        // favoriteLines is read only on this path, where it filters the disruptions.
        setFavoriteLineItems(filterLineTimeSortedDisruptions(disruptionsLines, favoriteLines))
    } else {
        val mergedList = getHomeItems().toMutableList()
        mergedList.removeAll { item -> item is FavoriteLineHeader || item is FavoriteLine }

        val display = mutableListOf<HomeItem>()

        homePanelOrderItems.forEach { homeCard ->
            display.addAll(filterHomeItemForHomeCard(homeCard, mergedList))
        }

        if (accessibilityHelper.isAccessibilityOn()) {
            display.removeAll { it is HomeItem.Header }
        }
        // The options are set before the assignment, so the published list already carries them.
        setCardOptions(display)
        _bottomSheetList.value = display
    }
}
