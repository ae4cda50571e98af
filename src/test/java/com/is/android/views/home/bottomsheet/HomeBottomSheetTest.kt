package com.`is`.android.views.home.bottomsheet

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calberio.homearoundme.ui.home.HomeFragment
import com.calberio.testing.initWorkManager
import com.calberio.testing.useStubs
import com.calberio.testing.waitFor
import com.`is`.android.R
import com.`is`.android.views.MainActivity
import com.`is`.android.views.plans.NetworkPlansDispatcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeBottomSheetTest {
    private lateinit var activity: MainActivity

    @After
    fun tearDown() = stopKoin()

    /** The home's card list as a new user sees it when the app starts. */
    private fun cards(): RecyclerView {
        useStubs()
        initWorkManager()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = activity.supportFragmentManager.findFragmentById(R.id.container) as HomeFragment
        return home.requireView().findViewById(R.id.home_bottom_sheet)
    }

    private val RecyclerView.texts
        get() = (0 until childCount).flatMap { i -> getChildAt(i).texts() }

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOfNotNull(text?.toString()?.takeIf { it.isNotEmpty() && isShown })
        is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun `the home shows the cards of the network's home panel in its order and a map shortcut opens the plans`() {
        val list = cards()
        waitFor { list.texts.contains("Network maps") }

        assertEquals(listOf("Favorite places", "Network maps", "Network map", "Local maps"), list.texts)

        list.findViewById<View>(R.id.generalPlansLayout).performClick()
        waitFor { activity.supportFragmentManager.findFragmentById(R.id.container) is NetworkPlansDispatcher }
    }
}
