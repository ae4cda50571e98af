package com.calberio.core.util.adapters

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.viewbinding.ViewBinding
import com.calberio.core.feature.home.HomeItem
import com.`is`.android.views.home.bottomsheet.adapter.ActiveWeek
import com.`is`.android.views.home.bottomsheet.adapter.FavoriteHeader
import com.`is`.android.views.home.bottomsheet.adapter.HomeItemDiffCallback
import com.`is`.android.views.home.bottomsheet.adapter.viewType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdapterBuilderTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun aHomeItemGoesToTheFirstRowTypeOfItsViewTypeAndItsEventsReadTheBoundItem() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val clicked = mutableListOf<HomeItem>()
        fun row(type: Int, label: String) = AdapterDelegateBuilder<HomeItem, HomeItem, ViewBinding>().apply {
            bindBinding { _, parent -> TextView(parent.context).let { view -> ViewBinding { view } } }
            whenViewMatches { viewType == type }
            bindLayout { _, binding, _ -> (binding.root as TextView).text = label }
            bindEvents { item, binding -> binding.root.setOnClickListener { clicked += item() } }
        }
        val adapter = AdapterBuilder<HomeItem>().apply {
            diffCallback(HomeItemDiffCallback)
            withView(row(HomeItem.ACTIVE_TRIPS_HOME, "week"))
            withView(row(HomeItem.HOME_HEADER, "header"))
            withView(row(HomeItem.HOME_HEADER, "other header"))
        }.build(LayoutInflater.from(context))
        val firstHeader = FavoriteHeader(1)
        val secondHeader = FavoriteHeader(2)
        adapter.items = listOf(firstHeader, ActiveWeek("2026-12-16", emptyList()), secondHeader)

        val parent = FrameLayout(context)
        val headerRow = adapter.createViewHolder(parent, adapter.getItemViewType(0))
        adapter.bindViewHolder(headerRow, 0)
        assertEquals("header", (headerRow.itemView as TextView).text)
        val weekRow = adapter.createViewHolder(parent, adapter.getItemViewType(1))
        adapter.bindViewHolder(weekRow, 1)
        assertEquals("week", (weekRow.itemView as TextView).text)

        // A recycled row reports the item it shows now
        adapter.bindViewHolder(headerRow, 2)
        headerRow.itemView.performClick()
        assertEquals(listOf<HomeItem>(secondHeader), clicked)
    }
}
