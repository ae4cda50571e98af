/*
 * Robolectric tests of core data-binding layouts, inflated through a context that wraps the
 * application with AppTheme. They check that DataBindingUtil returns the generated core Impl
 * class, and that bound DetailViewInfo data reaches text, colour and visibility. They also check
 * that a list of info blocks becomes one bound child per block in a FlowLayout.
 * executePendingBindings is called before every read, because setting data alone only schedules
 * the binding.
 */
package com.calberio.core.databinding

import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import com.calberio.core.R
import com.calberio.core.data.type.ColorResource
import com.calberio.core.data.type.StringResource
import com.calberio.core.ui.DetailViewInfo
import com.calberio.core.ui.inflate
import org.apmem.tools.layouts.FlowLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CoreBindingTest {
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `the app mapper finds the core binding of a layout, which shows its data`() {
        val binding = DataBindingUtil.inflate<DetailInfoBlockLayoutBinding>(inflater, R.layout.detail_info_block_layout, null, false)

        binding.data = DetailViewInfo.InfoBlock.Default(StringResource("Station"), StringResource("Gare"), ColorResource(R.color.realtime_view_realtime_color))
        binding.executePendingBindings()

        // The concrete class must be the generated DetailInfoBlockLayoutBindingImpl for the core
        // layout.
        assertEquals(DetailInfoBlockLayoutBindingImpl::class.java, binding.javaClass)
        assertEquals("Station", binding.title.text.toString())
        assertEquals("Gare", binding.content.text.toString())
        assertEquals(context.getColor(R.color.realtime_view_realtime_color), binding.content.currentTextColor)
    }

    @Test
    fun `the detail sheet, a card, shows its info and hides what it lacks`() {
        val binding = DataBindingUtil.inflate<BottomSheetDetailModularBinding>(inflater, R.layout.bottom_sheet_detail_modular, null, false)

        // Only a title and a type are given, so the type row is visible and the address row,
        // having no data, is GONE.
        binding.data = DetailViewInfo("Gare Centrale", type = "Stop area")
        binding.executePendingBindings()

        assertEquals("Gare Centrale", binding.title.text.toString())
        assertEquals(android.view.View.VISIBLE, binding.type.visibility)
        assertEquals(android.view.View.GONE, binding.address.visibility)
    }

    @Test
    fun `info blocks are added to the flow as bound block views, in order`() {
        val flow = FlowLayout(context)

        // The inflate extension adds one child per block, in list order. Each child's binding is
        // fetched back from its view and executed before reading.
        listOf(
            DetailViewInfo.InfoBlock.Default(StringResource("Station"), StringResource("Gare"), ColorResource(android.R.color.black)),
            DetailViewInfo.InfoBlock.Default(StringResource(R.string.bike_sharing_free_bikes), StringResource(R.plurals.bikes_count, 3), ColorResource(R.color.realtime_view_realtime_color))
        ).inflate(flow, inflater)

        val blocks = (0 until flow.childCount).map { DataBindingUtil.getBinding<DetailInfoBlockLayoutBinding>(flow.getChildAt(it))!!.apply { executePendingBindings() } }
        assertEquals(listOf("Station", "Gare"), blocks[0].run { listOf(title.text.toString(), content.text.toString()) })
        assertEquals(listOf(context.getString(R.string.bike_sharing_free_bikes), "3 bikes"), blocks[1].run { listOf(title.text.toString(), content.text.toString()) })
    }
}
