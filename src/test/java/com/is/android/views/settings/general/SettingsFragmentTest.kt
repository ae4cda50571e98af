package com.`is`.android.views.settings.general

import android.content.ClipboardManager
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.calberio.core.util.configuration.LocaleHelper
import com.calberio.model.core.data.network.AppNetwork.Option
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.testing.initWorkManager
import com.calberio.testing.useStubs
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.`is`.android.R
import com.`is`.android.data.settings.SettingsItem
import com.`is`.android.domain.alerting.AlertingCompat
import com.`is`.android.views.MainActivity
import com.`is`.android.views.base.BaseContentWebViewActivity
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
    findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_menu
    shadowOf(Looper.getMainLooper()).idle()
    val menu = supportFragmentManager.findFragmentById(R.id.container)!!.requireView() as RecyclerView
    menu.clickRow { it.findViewById<TextView>(R.id.menu_item_title)?.text == getString(title) }
    return supportFragmentManager.findFragmentById(R.id.container)?.view as? RecyclerView
}

/** Taps the first row that [matches], once the list shows it (its differ works in the background). */
fun RecyclerView.clickRow(matches: (android.view.View) -> Boolean) {
    repeat(100) {
        shadowOf(Looper.getMainLooper()).idle()
        measure(0, 0)
        layout(0, 0, 480, 4000) // every row laid out
        (0 until childCount).map(::getChildAt).firstOrNull(matches)?.let { row ->
            row.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            return
        }
        Thread.sleep(50)
    }
    throw AssertionError("no such row")
}

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest : KoinComponent {
    private lateinit var activity: MainActivity
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(activity)

    @Before
    fun setUp() {
        useStubs()
        initWorkManager()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = stopKoin()

    private fun RecyclerView.click(label: String) = clickRow { row -> row.findViewById<TextView>(R.id.label)?.text == label }

    private fun choose(index: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, index, index.toLong())
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `the menu's settings show the view model's list, and the language chosen is stored for the app`() {
        val list = activity.openFromMenu(R.string.settings)!!
        val items = (list.adapter as SettingsAdapter).currentList
        assertEquals("Device language", items.filterIsInstance<SettingsItem.Value<*>>().single().valueDescription)

        list.click("Language")
        choose(2) // fr
        assertEquals("2", prefs.getString(LocaleHelper.PREF_LOCALE, null))
    }

    @Test
    fun `a switch stores its choice and turns only its own row`() {
        val list = activity.openFromMenu(R.string.settings)!!
        list.click("Accessible departures only")
        assertTrue(prefs.getBoolean("pref_display_for_disabled_schedules", false))
        val switches = { (list.adapter as SettingsAdapter).currentList.filterIsInstance<SettingsItem.Switch>().map { it.checked } }
        repeat(100) { if (switches() != listOf(true, true, false)) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        assertEquals(listOf(true, true, false), switches()) // accessibility is on from the start
        list.measure(0, 0); list.layout(0, 0, 480, 4000)
        val row = (0 until list.childCount).map(list::getChildAt).first { it.findViewById<TextView>(R.id.label)?.text == "Accessible departures only" }
        assertTrue(row.findViewById<SwitchCompat>(R.id.switchView).isChecked) // the row shows it
    }

    @Test
    fun `the legal notice opens in the app's web page with the network and language`() {
        activity.openFromMenu(R.string.settings)!!.click("Legal notice")
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(BaseContentWebViewActivity::class.java.name, intent.component!!.className)
        assertEquals("https://example.com/terms?network=${get<AppNetworkManager>().id}&lang=en", intent.getStringExtra(BaseContentWebViewActivity.INTENT_HTML))
    }

    @Test
    fun `eight taps on the version turn developer mode on, and a new environment reloads the network from the stubs`() {
        prefs.edit().putString(AlertingCompat.PREF_SUBSCRIBER_ID, "sub-1").commit()
        val list = activity.openFromMenu(R.string.settings)!!
        repeat(8) { list.click("Transit version") }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(prefs.getBoolean(SettingsViewModel.PREF_DEMO_MODE, false))

        list.click("Features")
        choose(3) // ride sharing, on in this build
        assertFalse(prefs.getBoolean("pref_feature_ridesharing", true))

        list.click("Subscriber id")
        assertEquals("sub-1", activity.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)

        list.click("Environment")
        choose(2) // dev
        val stubNetwork = Option.IntOption("TPJOURNEY_NBDAYFUTUR", 30)
        repeat(200) { if (runCatching { get<AppNetworkManager>().network.options.first() }.getOrNull() != stubNetwork) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }

        assertEquals(activity.getString(R.string.server_address_default_dev), prefs.getString(SettingsViewModel.PREF_SERVER_IP, null))
        assertNull(AlertingCompat.getSubscriberId())
        assertEquals(stubNetwork, get<AppNetworkManager>().network.options.first()) // fetched again from the stub
    }
}
