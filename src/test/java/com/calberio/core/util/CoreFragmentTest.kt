package com.calberio.core.util

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calberio.core.R
import com.calberio.core.databinding.CoreFragmentBinding
import com.ncapdevi.fragnav.NavigationFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

class StopViewModel : ViewModel() {
    val openStop = MutableLiveData<String>()
}

class StopFragment : CoreFragment<CoreFragmentBinding, StopViewModel>() {
    override val viewModel = StopViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CoreFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun StopViewModel.registerUI() {
        openStop.observe(viewLifecycleOwner) { findNavController().navigate(DetailFragment::class.java, bundleOf("stop" to it)) }
    }
}

class DetailFragment : NavigationFragment()

class ScheduleFragment : NavigationFragment()

class StopPageFragment : CoreDataFragment<CoreFragmentBinding, StopViewModel>(R.layout.core_fragment, isChild = true) {
    override val viewModel = StopViewModel()

    override fun StopViewModel.registerUI() {
        openStop.observe(viewLifecycleOwner) { findNavController().navigate(DetailFragment()) }
    }
}

class PagesFragment : NavigationFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = FrameLayout(inflater.context).apply { id = PAGE }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        childFragmentManager.beginTransaction().add(PAGE, StopPageFragment()).commitNow()
    }
}

private const val CONTAINER = 0x7f7f0001
private const val PAGE = 0x7f7f0002

@RunWith(RobolectricTestRunner::class)
class CoreFragmentTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().apply {
        setContentView(FrameLayout(this).apply { id = CONTAINER })
    }
    private val manager = activity.supportFragmentManager

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun show(fragment: Fragment) = manager.beginTransaction().add(CONTAINER, fragment).commitNow()

    private fun shown() = manager.findFragmentById(CONTAINER)!!

    @Test
    fun `a core screen registers its UI, which navigates to another screen with its arguments`() {
        val stops = StopFragment()
        show(stops)

        stops.viewModel.openStop.value = "STOP_1"
        ShadowLooper.idleMainLooper()

        assertEquals(DetailFragment::class.java, shown().javaClass)
        assertEquals("STOP_1", shown().requireArguments().getString("stop"))
    }

    @Test
    fun `the depth of a screen on the stack decides how many screens are popped to get back to it`() {
        show(StopFragment())
        val nav = (shown() as NavigationFragment).findNavController()
        nav.navigate(DetailFragment::class.java)
        nav.navigate(ScheduleFragment())
        ShadowLooper.idleMainLooper()

        assertEquals(1, nav.findFragmentDepth(DetailFragment::class.java))
        assertEquals(0, nav.findFragmentDepth(ScheduleFragment::class.java))
        assertEquals(-1, nav.findFragmentDepth(PagesFragment::class.java))

        nav.popFragments(nav.findFragmentDepth(DetailFragment::class.java))
        ShadowLooper.idleMainLooper()
        assertEquals(DetailFragment::class.java, shown().javaClass)
    }

    @Test
    fun `a data screen binds its layout to its view model, and as a page it navigates in its parent's place`() {
        show(PagesFragment())
        val page = shown().childFragmentManager.findFragmentById(PAGE) as StopPageFragment

        assertSame(page.viewModel, page.binding.viewModel)

        page.viewModel.openStop.value = "STOP_2"
        ShadowLooper.idleMainLooper()
        assertEquals(DetailFragment::class.java, shown().javaClass)
    }
}
