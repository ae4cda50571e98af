/*
 * Tests the rocket hub opened by the main screen's "+" button. Each test starts MainActivity on
 * stubs, and openHub taps the button, idles the looper and polls until the hub's list has items.
 * The tests cover the hub's row types, a card's screen and tag, and the around-me cards' effect on
 * the home's mode and markers. They also cover a section header's menu leading to a web page, and
 * leaving the hub by close or back. The class is a KoinComponent so it can get the TagManager and
 * attach a recording adapter to it.
 */
package com.`is`.android.views.rocket.ui

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import com.calberio.testing.waitFor
import androidx.recyclerview.widget.RecyclerView
import com.calberio.core.feature.rocket.CardItem
import com.calberio.core.feature.rocket.ClickableHeaderItem
import com.calberio.core.feature.rocket.HeaderItem
import com.calberio.core.feature.rocket.HorizontalRecyclerItem
import com.calberio.homearoundme.ui.home.HomeFragment
import com.calberio.homearoundme.ui.home.HomeViewModel
import com.calberio.ridesharing.ui.ads.CreateAdMenuFragment
import com.calberio.sdk.models.ISTag
import com.calberio.tagmanager.TagAdapter
import com.calberio.tagmanager.TagManager
import com.calberio.tagmanager.tags.MixPanelTags
import com.calberio.testing.initWorkManager
import com.calberio.testing.useStubs
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.`is`.android.R
import com.`is`.android.views.MainActivity
import com.`is`.android.views.base.BaseContentWebViewActivity
import com.`is`.android.views.settings.general.clickRow
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.KoinComponent
import org.koin.core.context.stopKoin
import org.koin.core.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RocketHubFragmentTest : KoinComponent {
    private lateinit var activity: MainActivity
    /**
     * A getter, so each read gives the container's current fragment.
     */
    private val screen get() = activity.supportFragmentManager.findFragmentById(R.id.container)

    @Before
    fun setUp() {
        useStubs()
        initWorkManager()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = stopKoin()

    /** The hub, opened by the main screen's "+" as a user's tap would. */
    private fun openHub(): RecyclerView {
        activity.findViewById<View>(R.id.rocket_primary_action).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val list = (screen as RocketHubFragment).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Up to 100 rounds of idling and a 50 ms sleep while the adapter is empty, about five
        // seconds at most. It returns the list even if it is still empty.
        repeat(100) { if (list.adapter!!.itemCount == 0) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        return list
    }

    @Test
    fun `the + opens the hub with the app's rocket rows, and a card opens its screen and sends its tag`() {
        val sent = mutableListOf<Pair<String, Map<String?, Any?>>>()
        // The added adapter records each tracked key with its tags as a key-to-value map, so the
        // last entry is the tag sent by the latest tap.
        get<TagManager>().addAdapter(object : TagAdapter {
            override fun track(key: String, type: String?, tags: List<ISTag<*>>?, updatePeople: Boolean) {
                sent += key to tags.orEmpty().associate { it.key to it.value }
            }
        })
        val list = openHub()
        @Suppress("UNCHECKED_CAST")
        val items = (list.adapter as com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter<Any>).items
        // The stubbed hub has exactly this row sequence, and index 1 is the horizontal list whose
        // two cards are counted next.
        assertEquals(
            listOf(HeaderItem::class, HorizontalRecyclerItem::class, CardItem.Big::class, ClickableHeaderItem::class, CardItem.Big::class),
            items.map { it::class }
        )
        assertEquals(2, (items[1] as HorizontalRecyclerItem).items.size)

        // clickRow lays the list out and taps the first row titled "Ride sharing".
        list.clickRow { it.findViewById<TextView>(R.id.title)?.text == "Ride sharing" }
        assertTrue(screen is CreateAdMenuFragment)
        // The tap sends PLUS_MODE with a single MODE tag whose value is ride_sharing.
        assertEquals(MixPanelTags.PLUS_MODE.tag to mapOf(MixPanelTags.MODE.tag to "ride_sharing"), sent.last())
    }

    @Test
    fun `an around-me card opens the home in around me showing the markers of the card's category, the start all of them, and the hub opens again after`() {
        // Each card title is paired with the marker content descriptions that must remain visible;
        // the park card keeps two kinds of markers.
        for ((card, shown) in listOf("Bike sharing" to listOf("KS1"), "Car sharing" to listOf("CS1"), "Park" to listOf("PK1", "CH1"))) {
            // An explicit measure and a 480 by 4000 layout create the laid-out children the search
            // goes through.
            val list = openHub().apply { measure(0, 0); layout(0, 0, 480, 4000) }
            Thread.sleep(HomeViewModel.MODE_UPDATE_DELAY) // the home takes no mode change sooner after its last one
            (list.children.filterIsInstance<RecyclerView>().single().children + list.children).first { it.findViewById<TextView>(R.id.title)?.text == card }.performClick()
            // The card is searched for among the nested horizontal list's children and then among
            // the hub list's own rows, since cards sit in both.
            shadowOf(Looper.getMainLooper()).idle()

            assertTrue(screen is HomeFragment)
            val home = activity.getViewModel<HomeViewModel>()
            assertEquals(HomeViewModel.HomeMode.AROUND_ME, home.currentMode)
            // In around-me mode the bottom navigation is hidden.
            assertEquals(View.GONE, activity.findViewById<View>(R.id.bottom_navigation).visibility)
            val markers = activity.findViewById<LinearLayout>(com.calberio.homearoundme.R.id.home_map_markers)
            // Waits until there is more than one marker; after that, only the card's category may
            // be visible.
            waitFor { markers.childCount > 1 }
            assertEquals(shown, markers.children.filter { it.isVisible }.map { it.contentDescription }.toList())

            // Waiting MODE_UPDATE_DELAY again lets back switch the mode to START, in which every
            // marker shows.
            Thread.sleep(HomeViewModel.MODE_UPDATE_DELAY)
            activity.onBackPressed()
            assertEquals(HomeViewModel.HomeMode.START, home.currentMode)
            assertTrue(markers.children.all { it.isVisible })
        }
        // After the three cards the hub still opens, and it is still the screen after 600 ms of
        // looper time.
        openHub()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertTrue(screen is RocketHubFragment)
    }

    @Test
    fun `a section's header opens its menu, whose entry opens the page`() {
        val list = openHub().apply { measure(0, 0); layout(0, 0, 480, 4000) }
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<View>(R.id.moreInfoClickZone) }.single { it.visibility == View.VISIBLE }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The header tap opens a bottom-sheet menu; its entry is tapped through the parent of its
        // text view, the clickable row.
        val menu = ShadowDialog.getLatestDialog() as BottomSheetDialog
        (menu.findViewById<View>(R.id.text)!!.parent as View).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(BaseContentWebViewActivity::class.java.name, intent.component!!.className)
        // The menu entry opens the in-app web page with that section's page url.
        assertEquals("https://example.com/fares", intent.getStringExtra(BaseContentWebViewActivity.INTENT_HTML))
    }

    @Test
    fun `the close button and back leave the hub for the tab, with the + back`() {
        openHub()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) // the button fades in first
        (screen as RocketHubFragment).requireView().findViewById<View>(R.id.closeButton).performClick()
        // Closing leaves the hub for the tab and shows the + button again.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(screen !is RocketHubFragment)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.rocket_primary_action).visibility)
        // Back from the hub also returns to the home without finishing the activity.
        openHub(); activity.onBackPressed(); shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen is HomeFragment && !activity.isFinishing)
    }
}
