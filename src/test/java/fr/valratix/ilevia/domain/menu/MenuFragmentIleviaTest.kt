/*
 * Robolectric tests of the home screen's menu. One test reads every menu row's title in order,
 * then chooses Settings and waits until SettingsFragment is the shown screen. The other chooses
 * Contact us, checks the two entries of the AlertDialog that follows, and taps the first. It then
 * expects a dial intent for the network's phone number. Koin's global context is stopped after
 * each test.
 */
package fr.valratix.ilevia.domain.menu

import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.calberio.testing.menuRows
import com.calberio.testing.screen
import com.calberio.testing.startHome
import com.calberio.testing.waitFor
import com.`is`.android.R
import com.`is`.android.views.settings.general.SettingsFragment
import com.`is`.android.views.settings.general.openFromMenu
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MenuFragmentIleviaTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun `the menu lists this app's entries and a tap opens the entry's screen`() {
        val activity = startHome().get()
        val titles = activity.menuRows().map { it.findViewById<TextView>(R.id.menu_item_title).text.toString() }.toList()
        // The whole list is compared in order, so adding, removing or moving any menu entry
        // changes this expectation.
        assertEquals(listOf("Log in", "Favorites", "Contact us", "Favourite lines", "Disruptions", "Car pooling", "Useful links", "Settings"), titles)

        activity.openFromMenu(R.string.settings)
        waitFor { activity.screen is SettingsFragment }
    }

    @Test
    fun `contact offers the network's contacts in the app's language, and one opens its own way`() {
        val activity = startHome().get()
        activity.openFromMenu(R.string.menu_item_contact_us)
        // The chooser is read with no wait, straight after the tap, as the most recently shown
        // dialog.
        val contacts = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        assertEquals(listOf("Customer service", "Contact form"), (0 until contacts.adapter.count).map { contacts.adapter.getItem(it) })

        // A null view with position 0 and id 0 picks the first entry, Customer service, which
        // should start a dial intent rather than a screen.
        contacts.performItemClick(null, 0, 0)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, intent.action)
        assertEquals("tel:+33400000000", intent.dataString)
    }
}
