/*
 * Tests the settings screen reached from the menu tab, with two top-level helpers that the rocket
 * hub test also uses. openFromMenu selects the menu tab, taps the titled row and returns the new
 * screen's view if it is a RecyclerView. clickRow polls a list until a matching row is laid out
 * and taps it. The tests cover the language choice, switches, the legal notice link, developer
 * mode, and pointing the app at another stub server. After such a switch the activity is rebuilt
 * from the intent it started, and home, disruption boards and login are checked in that server's
 * request log.
 */
package com.`is`.android.views.settings.general

import android.content.ClipboardManager
import android.os.Looper
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.calberio.core.util.configuration.LocaleHelper
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.testing.Stubs
import com.calberio.testing.homeCards
import com.calberio.testing.homeItems
import com.calberio.testing.initWorkManager
import com.calberio.testing.loginNewUser
import com.calberio.testing.screen
import com.calberio.testing.useStubs
import com.calberio.testing.waitFor
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.`is`.android.R
import com.`is`.android.data.settings.SettingsItem
import com.`is`.android.domain.alerting.AlertingCompat
import com.`is`.android.views.MainActivity
import com.`is`.android.views.base.BaseContentWebViewActivity
import com.`is`.android.views.disruptions.boards.DisruptionsBoardsFragment
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinComponent
import org.koin.core.context.stopKoin
import org.koin.core.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Opens the settings from the menu tab of the launcher activity, as a user would. */
fun MainActivity.openFromMenu(title: Int): RecyclerView? {
    // Setting selectedItemId selects the tab as a tap would, and the idle lets the fragment change
    // run.
    findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_menu
    shadowOf(Looper.getMainLooper()).idle()
    val menu = supportFragmentManager.findFragmentById(R.id.container)!!.requireView() as RecyclerView
    menu.clickRow { it.findViewById<TextView>(R.id.menu_item_title)?.text == getString(title) }
    // Null when the opened screen's view is not a RecyclerView; callers that need a list assert it
    // with !!.
    return supportFragmentManager.findFragmentById(R.id.container)?.view as? RecyclerView
}

/** Taps the first row that [matches], once the list shows it (its differ works in the background). */
fun RecyclerView.clickRow(matches: (android.view.View) -> Boolean) {
    // At most 100 tries with a 50 ms sleep each, about five seconds, before it fails with
    // AssertionError.
    repeat(100) {
        shadowOf(Looper.getMainLooper()).idle()
        // Each round measures and lays out the list again, so items the differ has just delivered
        // get child views.
        measure(0, 0)
        layout(0, 0, 480, 4000) // every row laid out
        (0 until childCount).map(::getChildAt).firstOrNull(matches)?.let { row ->
            row.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // repeat is inline, so this return leaves clickRow itself and not just the lambda; no
            // further tries run.
            return
        }
        Thread.sleep(50)
    }
    throw AssertionError("no such row")
}

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest : KoinComponent {
    private lateinit var activity: MainActivity
    /**
     * Read through activity on each access, so it uses the current activity's default preferences.
     */
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(activity)

    @Before
    fun setUp() {
        useStubs()
        initWorkManager()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * Settings rows are matched by the text of their label view.
     */
    private fun RecyclerView.click(label: String) = clickRow { row -> row.findViewById<TextView>(R.id.label)?.text == label }

    /** The developer rows' server address set to [address], as the user types it. */
    private fun RecyclerView.chooseServer(address: String) {
        click("Server")
        // The server dialog's custom view holds the EditText as its first child.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        (dialog.findViewById<FrameLayout>(androidx.appcompat.R.id.custom)!!.getChildAt(0) as EditText).setText(address)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    /** A switch to a new stubs/ server (its output: target/[log]) from the settings in developer mode; the launcher activity started afresh once it is done. */
    private fun switchServer(log: String): MainActivity {
        // Demo mode is turned on directly in preferences so the developer rows, Server among them,
        // are listed.
        prefs.edit().putBoolean(SettingsViewModel.PREF_DEMO_MODE, true).commit()
        activity.openFromMenu(R.string.settings)!!.chooseServer(Stubs.start(log))
        // Confirming the server makes the activity start another one, and that started intent
        // marks the switch as done.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        // Robolectric only records the started intent, so a new activity is built from it and set
        // up here.
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
    }

    /**
     * Clicks item index in the latest list dialog, then idles so the choice's effects are applied
     * before the caller reads them.
     */
    private fun choose(index: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, index, index.toLong())
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `the menu's settings show the view model's list, and the language chosen is stored for the app`() {
        val list = activity.openFromMenu(R.string.settings)!!
        val items = (list.adapter as SettingsAdapter).currentList
        // Before any change there is exactly one Value item, and it describes the device language.
        assertEquals("Device language", items.filterIsInstance<SettingsItem.Value<*>>().single().valueDescription)

        list.click("Language")
        choose(2) // fr
        // The choice is stored as its index string under PREF_LOCALE.
        assertEquals("2", prefs.getString(LocaleHelper.PREF_LOCALE, null))
    }

    @Test
    fun `a switch stores its choice and turns only its own row`() {
        val list = activity.openFromMenu(R.string.settings)!!
        list.click("Accessible departures only")
        // The click itself writes the preference, before any list update.
        assertTrue(prefs.getBoolean("pref_display_for_disabled_schedules", false))
        val switches = { (list.adapter as SettingsAdapter).currentList.filterIsInstance<SettingsItem.Switch>().map { it.checked } }
        // Polls until the adapter's switches read true, true, false, because the list's differ
        // delivers the new state later.
        repeat(100) { if (switches() != listOf(true, true, false)) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        assertEquals(listOf(true, true, false), switches()) // accessibility is on from the start
        list.measure(0, 0); list.layout(0, 0, 480, 4000)
        val row = (0 until list.childCount).map(list::getChildAt).first { it.findViewById<TextView>(R.id.label)?.text == "Accessible departures only" }
        // The bound row's SwitchCompat shows the stored value.
        assertTrue(row.findViewById<SwitchCompat>(R.id.switchView).isChecked) // the row shows it
    }

    @Test
    fun `the legal notice opens in the app's web page with the network and language`() {
        activity.openFromMenu(R.string.settings)!!.click("Legal notice")
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(BaseContentWebViewActivity::class.java.name, intent.component!!.className)
        // The url carries the current network's id and the language code en.
        assertEquals("https://example.com/terms?network=${get<AppNetworkManager>().id}&lang=en", intent.getStringExtra(BaseContentWebViewActivity.INTENT_HTML))
    }

    @Test
    fun `eight taps on the version turn developer mode on, and a new server address points the app at that server`() {
        // A subscriber id is stored first so that both copying it and its later clearing can be
        // checked.
        prefs.edit().putString(AlertingCompat.PREF_SUBSCRIBER_ID, "sub-1").commit()
        val list = activity.openFromMenu(R.string.settings)!!
        // Eight taps on the version row, then the dialog's positive button confirms developer
        // mode.
        repeat(8) { list.click("Transit version") }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(prefs.getBoolean(SettingsViewModel.PREF_DEMO_MODE, false))

        list.click("Features")
        choose(3) // ride sharing, on in this build
        // Reading with a default of true makes a missing key fail the check, so the choice must
        // have written false.
        assertFalse(prefs.getBoolean("pref_feature_ridesharing", true))

        list.click("Subscriber id")
        // Tapping the row copies the stored subscriber id to the clipboard.
        assertEquals("sub-1", activity.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)

        val second = Stubs.start("stubs-test-second.log") // another stubs/ server, on a free port
        list.chooseServer(second)
        // Reads the environment row again from the adapter's current list on each call.
        val environment = { (list.adapter as SettingsAdapter).currentList.first { it.id == SettingsViewModel.SELECT_ENVIRONMENT_SERVER_ID } as SettingsItem.Value<*> }
        waitFor { environment().valueDescription == second } // the row shows it at once
        waitFor { File("target/stubs-test-second.log").readText().contains(Regex("GET /v1/GetNetwork\\S* -> 200")) } // the network comes from it (the stub logs a request once answered)
        // The chosen address is stored under PREF_SERVER_IP.
        assertEquals(second, prefs.getString(SettingsViewModel.PREF_SERVER_IP, null))
        // Switching servers clears the stored subscriber id.
        assertNull(AlertingCompat.getSubscriberId())
    }

    @Test
    fun `once a server switch is done the launcher activity starts afresh, its home with the new server's banners and cards`() {
        val home = switchServer("stubs-test-home.log")
        // Banners are looked up on the new activity's screen, not on the old activity.
        val banners = home.screen!!.requireView().findViewById<LinearLayout>(R.id.home_banners)
        waitFor { banners.childCount > 0 && home.homeCards.homeItems.isNotEmpty() }
        waitFor { File("target/stubs-test-home.log").readText().contains("GET /v1/networks/1/banners") } // the stub logs a request once answered
    }

    @Test
    fun `after a server switch the disruption boards come from the new server`() {
        val home = switchServer("stubs-test-disruptions.log")
        home.openFromMenu(R.string.menu_item_disruptions)
        // Keeps polling until the boards screen is shown and its list holds at least one item.
        waitFor { (home.screen as? DisruptionsBoardsFragment)?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount ?: 0 > 0 }
        waitFor { File("target/stubs-test-disruptions.log").readText().contains("GET /v3/networks/1/disruptions/boards/lines") }
    }

    @Test
    fun `after a server switch a user registers and logs in on the new server`() {
        switchServer("stubs-test-user.log")
        loginNewUser(get()) // the user repository that the login and registration forms resolve
        val log = File("target/stubs-test-user.log").readText()
        // The new server's log must show the login request answered with 200.
        assertTrue(log.contains(Regex("POST /user/login\\S* -> 200")))
    }
}
