/*
 * Checks, under Robolectric, how four home bottom-sheet row binders fill their views. Each test
 * inflates a row layout against a throwaway FrameLayout parent without attaching it. It then runs
 * a binder with a row model and an empty list as the third argument, and reads back visibility,
 * text and content descriptions. Koin is stopped after each test so no global definitions carry
 * into the next.
 */
package com.`is`.android.views.home.bottomsheet.adapter

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.`is`.android.R
import com.`is`.android.databinding.HomeBottomSheetItemHeaderBinding
import com.`is`.android.databinding.HomeBottomSheetItemRecentBinding
import com.`is`.android.databinding.HomeBottomSheetItemUnsetFavoriteBinding
import com.`is`.android.favorites.repository.local.db.entity.FavoritePlace
import com.`is`.android.domain.network.location.Place
import com.`is`.android.domain.poi.POI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeRowBindersTest {
    @After
    fun tearDown() = stopKoin()

    /**
     * ContextThemeWrapper lays the app theme over the application context, so layouts that read
     * theme attributes inflate as they would in the app.
     */
    private val context: Context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)

    @Test
    fun aHeaderRowShowsItsTitleAndItsDecorationOnlyWhenAsked() {
        // A FrameLayout parent with attachToParent false gives the root layout params from that
        // parent without adding it to any view.
        val binding = HomeBottomSheetItemHeaderBinding.inflate(LayoutInflater.from(context), FrameLayout(context), false)

        HeaderItemBinder(FavoriteHeader(R.string.home_bottom_sheet_header_favorite_places), binding, emptyList())
        // executePendingBindings flushes the data-binding expressions now, so the asserts see
        // bound values rather than the inflated defaults.
        binding.executePendingBindings()
        assertEquals(View.GONE, binding.imgBackground.visibility)
        // The title is read as the root's second child, so this check depends on the layout
        // keeping that child order.
        assertEquals("Favorite places", (binding.root as FrameLayout).getChildAt(1).let { (it as TextView).text.toString() })

        // The same binding is bound again, this time with hasImageDecoration true, so the
        // background must turn from GONE back to VISIBLE; the binder sets the visibility both
        // ways.
        HeaderItemBinder(FavoriteHeader(R.string.home_bottom_sheet_header_favorite_places, hasImageDecoration = true), binding, emptyList())
        assertEquals(View.VISIBLE, binding.imgBackground.visibility)
    }

    @Test
    fun aRecentRowShowsItsTitleAndTellsItIsARecentSearch() {
        val binding = HomeBottomSheetItemRecentBinding.inflate(LayoutInflater.from(context), FrameLayout(context), false)

        RecentBinder(Recent("Gare Lille Flandres", POI(Place())), binding, emptyList())
        binding.executePendingBindings()

        // The title is the first child of itemContainer, and the container's content description
        // wraps that same title in a fixed sentence.
        assertEquals("Gare Lille Flandres", (binding.itemContainer.getChildAt(0) as TextView).text.toString())
        assertEquals("Recent search Gare Lille Flandres.", binding.itemContainer.contentDescription)
    }

    @Test
    fun anUnsetFavoriteRowInvitesToAddIt() {
        val binding = HomeBottomSheetItemUnsetFavoriteBinding.inflate(LayoutInflater.from(context), FrameLayout(context), false)

        UnsetFavoriteBinder(UnsetFavorite(R.string.home_bottom_sheet_set_favorite, FavoritePlace.Icon.HOME), binding, emptyList())
        binding.executePendingBindings()

        assertEquals("Add a favorite", (binding.itemContainer.getChildAt(0) as TextView).text.toString())
        assertEquals("Favorite place Add a favorite.", binding.itemContainer.contentDescription)
    }

    @Test
    fun theNetworkMapsShortcutShowsOnlyTheKindsOfMapsTheNetworkHas() {
        val binding = NetworkPlansShortcutInflater(LayoutInflater.from(context), FrameLayout(context))

        // Each has-flag maps to one layout: true gives VISIBLE and false gives GONE, so only the
        // local layout is hidden here.
        NetworkPlansShortcutBinder(NetworkMapsShortcut(null, hasSchematic = true, hasLocal = false, hasRegional = true), binding, emptyList())

        assertEquals(View.VISIBLE, binding.generalPlansLayout.visibility)
        assertEquals(View.GONE, binding.localPlansLayout.visibility)
        assertEquals(View.VISIBLE, binding.regionalPlansLayout.visibility)
    }
}
