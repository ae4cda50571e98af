/*
 * Walks the favourites screen from the bottom navigation's menu. It adds a place through the form
 * and its map picker, changes a place's icon, then deletes a place from its sheet menu. A
 * favourite stored before the activity starts gives the list one row. Each form is built from the
 * intent the list screen started and then finished by fill, which hands the form's result code
 * back to MainActivity. The rows helpers read only the children the RecyclerView has laid out, so
 * waits compare child counts.
 */
package com.`is`.android.views.favorites.favoritedestinations

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calberio.testing.initWorkManager
import com.calberio.testing.tapSheetMenu
import com.calberio.testing.texts
import com.calberio.testing.useStubs
import com.calberio.testing.waitFor
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.`is`.android.R
import com.`is`.android.favorites.domain.ISAddress
import com.`is`.android.favorites.domain.ISPlace
import com.`is`.android.favorites.repository.FavoriteRepository
import com.`is`.android.favorites.repository.local.db.entity.FavoritePlace
import com.`is`.android.favorites.repository.remote.api.request.FavoritePlaceRequest
import com.`is`.android.views.MainActivity
import com.`is`.android.views.mapselectpoints.MapSelectPOIActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class FavoriteDestinationListFragmentTest {
    @After
    fun tearDown() = stopKoin()

    /**
     * Laid-out children only, not every adapter position.
     */
    private fun RecyclerView.rows(): List<View> = (0 until childCount).map { getChildAt(it) }

    private fun RecyclerView.names() = rows().map { it.findViewById<TextView>(R.id.nameFav).text.toString() }

    /** Runs the form [request] opened, taps [icon] and validates; hands its answer back to the list's screen. */
    private fun fill(activity: MainActivity, request: ShadowActivity.IntentForResult, icon: FavoritePlace.Icon, before: (FavoriteDestinationCreateActivity) -> Unit) {
        // The form is started with the exact intent the list screen asked for.
        val form = Robolectric.buildActivity(FavoriteDestinationCreateActivity::class.java, request.intent).setup().get()
        before(form)
        // The icons layout's children follow the enum's order, so the ordinal picks the icon's
        // view.
        form.findViewById<FavoriteDestinationIconsLayout>(R.id.favorites_icons).getChildAt(icon.ordinal).performClick()
        form.findViewById<View>(R.id.buttonValid).performClick()
        // Validation finishes the form asynchronously.
        waitFor { form.isFinishing }
        // Only the result code is returned, with null data, so the list has to reload on its own.
        shadowOf(activity).receiveResult(request.intent, shadowOf(form).resultCode, null)
    }

    @Test
    fun `the menu's favourites add a place picked by a search, show home and work first, edit a place's icon and delete one`() {
        useStubs()
        initWorkManager()
        // The repository calls block, so the seed runs on IO.
        runBlocking(Dispatchers.IO) { // a favourite of an earlier session
            FavoriteRepository.getInstance().addFavoritePlaceAsync(
                FavoritePlaceRequest("SA:HDV", ISPlace.Type.STOPAREA, "Hotel de Ville", FavoritePlace.Icon.STAR, ISAddress("Hotel de Ville", "Lumen"))
            )
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Selecting the menu tab swaps the container's fragment once the looper runs.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_menu
        shadowOf(Looper.getMainLooper()).idle()
        // The menu fragment's root view is itself the RecyclerView.
        val menu = activity.supportFragmentManager.findFragmentById(R.id.container)!!.requireView() as RecyclerView
        menu.rows().first { it.texts().contains("Favorites") }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = activity.supportFragmentManager.findFragmentById(R.id.container) as FavoriteDestinationListFragment
        val list = screen.requireView().findViewById<RecyclerView>(R.id.container_favorite)
        // The seeded favourite appears as the only row.
        waitFor { list.childCount == 1 }

        screen.requireView().findViewById<View>(R.id.add_favorite_destination).performClick()
        fill(activity, shadowOf(activity).nextStartedActivityForResult, FavoritePlace.Icon.HOME) { form ->
            form.findViewById<View>(R.id.adresse).performClick()
            val picker = Robolectric.buildActivity(MapSelectPOIActivity::class.java, shadowOf(form).nextStartedActivity).setup().get()
            picker.findViewById<EditText>(R.id.map_select_search).setText("gare c")
            val results = picker.findViewById<RecyclerView>(R.id.map_select_results)
            waitFor { results.childCount > 0 }
            // The first search result fills the form's address.
            results.getChildAt(0).performClick()
        }
        waitFor { list.childCount == 2 }
        // The new place is home, so it sorts before the starred one.
        assertEquals(listOf("Gare Centrale", "Hotel de Ville"), list.names())

        // Row 1 is Hotel de Ville, and tapping it opens the edit form.
        list.rows()[1].performClick()
        fill(activity, shadowOf(activity).nextStartedActivityForResult, FavoritePlace.Icon.WORK) { form ->
            waitFor { form.findViewById<TextView>(R.id.adresse).text.toString() == "Hotel de Ville" }
        }
        waitFor { list.names() == listOf("Hotel de Ville", "Gare Centrale") } // work and home first, by their order
        // The stored order confirms the work favourite now comes before home.
        assertEquals(listOf(FavoritePlace.Icon.WORK, FavoritePlace.Icon.HOME), runBlocking(Dispatchers.IO) { FavoriteRepository.getInstance().getFavPlaces() }
            .sortedBy { it.order }.map { it.picto })

        // Row 0 is now the work favourite, and its overflow opens a bottom sheet.
        list.rows()[0].findViewById<View>(R.id.menu).performClick()
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        assertEquals(listOf("Delete"), sheet.texts()) // home and work stay first: they don't move
        // After the delete, only the home place remains.
        tapSheetMenu("Delete")
        waitFor { list.childCount == 1 }
        assertEquals(listOf("Gare Centrale"), list.names())
    }
}
