/*
 * A Robolectric test: it opens the useful links entry of the main activity's menu, waits for the
 * list to get its adapter, and checks that the list has two rows. It then taps the "Lost property"
 * row and checks that the next started activity is BaseContentWebViewActivity, with that link's
 * URL in its INTENT_HTML extra. Koin's global context is stopped after the test.
 */
package com.`is`.android.views.usefullinks

import android.widget.TextView
import com.calberio.testing.initWorkManager
import com.calberio.testing.useStubs
import com.`is`.android.R
import com.`is`.android.views.MainActivity
import com.`is`.android.views.base.BaseContentWebViewActivity
import com.`is`.android.views.settings.general.clickRow
import com.`is`.android.views.settings.general.openFromMenu
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UsefulLinkListFragmentTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun `the menu's useful links list the network's links from the server, and a tap opens one`() {
        useStubs()
        initWorkManager()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.openFromMenu(R.string.menu_item_useful_links)
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        // The adapter may not be set yet. Each of up to 100 rounds, while it is still null, drains
        // the main looper and sleeps 50 ms, so the wait sleeps at most about 5 seconds.
        repeat(100) { if (list.adapter == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }

        // If the adapter never appeared, the `!!` fails with a NullPointerException rather than an
        // assertion message.
        assertEquals(2, list.adapter!!.itemCount)
        list.clickRow { it.findViewById<TextView>(R.id.title).text == "Lost property" }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(BaseContentWebViewActivity::class.java.name, intent.component!!.className)
        assertEquals("https://example.com/lost-property", intent.getStringExtra(BaseContentWebViewActivity.INTENT_HTML))
    }
}
