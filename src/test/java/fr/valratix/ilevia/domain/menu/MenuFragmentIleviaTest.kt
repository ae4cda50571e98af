package fr.valratix.ilevia.domain.menu

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.calberio.model.core.data.network.AppNetworkManager
import com.`is`.android.R
import com.`is`.android.views.menu.testNetwork
import com.`is`.android.views.settings.general.SettingsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MenuFragmentIleviaTest {
    private lateinit var activity: FragmentActivity

    @After
    fun tearDown() = stopKoin()

    /** The menu tab shown in an activity; its rows, bound one by one. */
    private fun menuRows(): List<View> {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, MenuFragmentIlevia()).commitNow()
        val list = activity.supportFragmentManager.findFragmentById(android.R.id.content)!!.requireView() as RecyclerView
        val adapter = list.adapter!!
        return (0 until adapter.itemCount).map { adapter.createViewHolder(list, 0).also { holder -> adapter.bindViewHolder(holder, it) }.itemView }
    }

    private val View.title get() = findViewById<TextView>(R.id.menu_item_title).text.toString()

    @Test
    fun `the menu lists this app's entries and a tap opens the entry's screen`() {
        val rows = menuRows()
        assertEquals(listOf("Log in", "Favorites", "Contact us", "Favourite lines", "Disruptions", "Car pooling", "Useful links", "Settings"), rows.map { it.title })

        rows.last().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(android.R.id.content) is SettingsFragment)
    }

    @Test
    fun `contact writes to the app's email when the network has no contact`() {
        loadKoinModules(module(override = true) { single<AppNetworkManager> { testNetwork() } })
        menuRows().first { it.title == "Contact us" }.performClick()

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, intent.action)
        assertEquals("mailto:contact@example.com", intent.dataString)
    }
}
