/*
 * Sets up a coroutine request for one delegate's adapter items. On success it merges them into the
 * view model's current home items and regroups the result card by card in panel order. It then
 * publishes the list to the bottom sheet.
 */
package com.`is`.android.views.home.bottomsheet

import com.calberio.core.feature.home.HomeItem
import com.calberio.core.feature.home.HomeItemDelegate
import com.calberio.core.util.coroutines.CoroutineResultBuilder

internal class HomeBottomSheetViewModelGetDelegatedItemsLambda(
    private val delegate: HomeItemDelegate,
    private val viewModel: HomeBottomSheetViewModel
) : Function1<CoroutineResultBuilder<List<HomeItem>>, Unit> {
    override fun invoke(builder: CoroutineResultBuilder<List<HomeItem>>) {
        builder.request { delegate.getAdapterItems() }

        builder.success { list ->
            val mergedList = viewModel.getHomeItems().toMutableList()
            // Drop the items previously provided for this delegate before adding the new ones
            mergedList.removeAll { item -> list.any { it::class == item::class } }
            mergedList.addAll(list)

            val display = mutableListOf<HomeItem>()

            // The display order comes from homePanelOrderItems, not from the order of mergedList.
            viewModel.homePanelOrderItems.forEach { homeCard ->
                display.addAll(viewModel.filterHomeItemForHomeCard(homeCard, mergedList))
            }

            if (viewModel.accessibilityHelper.isAccessibilityOn()) {
                display.removeAll { it is HomeItem.Header }
            }
            // The card options are applied to the same list instance that is then assigned to the
            // sheet.
            viewModel.setCardOptions(display)
            viewModel._bottomSheetList.value = display
        }
    }
}
