package com.calberio.homearoundme.ui.home

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.calberio.homearoundme.R
import com.calberio.repository.core.data.transport.banners.LocalBannerDataSource
import com.calberio.testing.initWorkManager
import com.calberio.testing.useStubs
import com.`is`.android.views.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinComponent
import org.koin.core.context.stopKoin
import org.koin.core.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest : KoinComponent {
    @After
    fun tearDown() = stopKoin()

    /** The app started as a new user opens it: the home, first item of the bottom bar. */
    private fun home(): View {
        useStubs()
        initWorkManager()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return (activity.supportFragmentManager.findFragmentById(com.`is`.android.R.id.container) as HomeFragment).requireView()
    }

    private fun View.waitFor(done: View.() -> Boolean) = apply {
        repeat(200) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return this; Thread.sleep(50) }
        error("timed out")
    }

    private val View.banners get() = findViewById<LinearLayout>(R.id.home_banners)
    private val View.markers get() = findViewById<LinearLayout>(R.id.home_map_markers)
    private val View.detail get() = findViewById<View>(R.id.home_detail)

    @Test
    fun `the home shows the network's banners and a dismissed one is gone for good`() {
        val view = home().waitFor { banners.childCount > 0 }
        assertEquals(listOf("New on-demand line TAD4"), (0 until view.banners.childCount).map { view.banners.getChildAt(it).findViewById<TextView>(R.id.banner_title).text.toString() })

        view.banners.getChildAt(0).findViewById<View>(R.id.banner_dismiss).performClick()
        view.waitFor { runBlocking { get<LocalBannerDataSource>().dismissedIds() } == listOf("B1") }
        assertEquals(0, view.banners.childCount)
    }

    @Test
    fun `a tap on a map marker opens around me, the next one the marker's detail sheet`() {
        val view = home().waitFor { markers.childCount > 0 }
        val marker = view.markers.getChildAt(0)
        assertEquals("KS1", marker.contentDescription)

        marker.performClick()
        assertEquals(View.GONE, view.rootView.findViewById<View>(com.`is`.android.R.id.bottom_navigation).visibility)
        Thread.sleep(HomeViewModel.MODE_UPDATE_DELAY)
        marker.performClick()
        view.waitFor { detail.findViewById<TextView>(R.id.title).text.toString() == "Trotti Bellerive" }
        assertEquals(View.VISIBLE, view.detail.visibility)
    }
}
