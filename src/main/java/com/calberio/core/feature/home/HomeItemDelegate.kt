/*
 * Describes a source of home rows: it loads items asynchronously, filters them, adjusts each
 * item's card options from its neighbours and may add its own adapter delegates.
 */
package com.calberio.core.feature.home

import androidx.databinding.ViewDataBinding
import com.calberio.core.util.adapters.AdapterDelegateDataBuilder
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.sdk.result.Result
import com.ncapdevi.fragnav.NavigationFragment

interface HomeItemDelegate {
    val homePanelName: AppNetwork.Layouts.HomePanelItems

    suspend fun getAdapterItems(): Result<List<HomeItem>>

    fun getFilter(item: HomeItem): Boolean

    /**
     * Both neighbours are nullable, so implementations must cope with a missing item above or
     * below.
     */
    fun setCustomCardOptions(
        list: List<HomeItem>,
        index: Int,
        aboveItem: HomeItem?,
        belowItem: HomeItem?
    )

    /**
     * The default adds no delegates, so only sources with their own row layouts need to override
     * it.
     */
    fun getCustomDelegates(fragment: NavigationFragment) : List<AdapterDelegateDataBuilder<out HomeItem, HomeItem, out ViewDataBinding>> {
        return emptyList()
    }
}
