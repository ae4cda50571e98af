/*
 * Runs the search screen, where every text change picks one of two paths. A blank query shows the
 * user's position, then the recent places, then the favourites, and each group gets its header
 * only when it has entries. A non-blank query fetches places from the server and lists them under
 * a results header. Before writing to the adapter, both paths check the query again, so an old
 * answer cannot replace a newer list. Picking a place stores it first among the recents and closes
 * the screen; the row menus add a recent to the favourites or delete a favourite, then rebuild the
 * start list.
 */
package com.calberio.search.ui

import android.os.Bundle
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calberio.core.util.RecentSearches
import com.calberio.log.Timber
import com.calberio.model.search.data.SearchPlace
import com.calberio.sdk.data.commons.Status
import com.calberio.sdk.result.Result
import com.calberio.search.R
import com.calberio.search.data.place.model.SearchItem
import com.calberio.search.domain.AddRecentItemToFavoritesLocalUseCase
import com.google.android.gms.maps.model.LatLng
import com.`is`.android.Contents
import com.`is`.android.domain.network.location.Place
import com.`is`.android.favorites.repository.FavoriteRepository
import com.`is`.android.favorites.repository.local.db.entity.FavoritePlace
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The search, opened from the home's search field: the user's position, recent places and favourites, then the
 * network's places whose name holds what the user types. A place picked becomes the first recent; a recent's
 * "more" adds it to the favourites, a favourite's deletes it.
 */
class SearchActivity : AppCompatActivity() {
    private val addRecentItemToFavorites: AddRecentItemToFavoritesLocalUseCase by inject()
    /**
     * Built on first use from the application context. Its items are read for the start list and
     * rewritten on each pick.
     */
    private val recentSearches by lazy { RecentSearches(applicationContext) }
    /**
     * Lazy because it takes this activity and the three click handlers as function references.
     */
    private val adapter by lazy { searchAdapter(this, ::onItemClick, ::onRecentItemMenuClick, ::onDeleteFavoriteItemMenuClick) }
    /**
     * Set in onCreate before the text listener or showStart read it.
     */
    private lateinit var query: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.search_activity)
        findViewById<RecyclerView>(R.id.search_results).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        query = findViewById(R.id.search_query)
        // Blank text, including a cleared field, goes back to the start list. Any other text
        // starts a search with the whole current text.
        query.doAfterTextChanged { text -> if (text.isNullOrBlank()) showStart() else search(text.toString()) }
        showStart()
    }

    /**
     * Favourites are loaded on the IO dispatcher, and the adapter is filled only if the query is
     * still blank, so a search typed in the meantime keeps its results. Example: two recents and
     * no favourites give the position row, the recents header and the two recents, with no
     * favourites header.
     */
    private fun showStart() = lifecycleScope.launch {
        val favorites = withContext(Dispatchers.IO) { FavoriteRepository.getInstance().getFavPlaces() }.map { it.toSearchItem() }
        val recents = recentSearches.items.map { it.toSearchItem() }
        if (query.text.isNullOrBlank()) {
            adapter.items = listOf(SearchItem.UserPosition) + withHeader(R.string.search_recents, recents) +
                withHeader(R.string.search_favorites, favorites)
        }
    }

    /**
     * Each change enqueues its own request, so answers may arrive out of order. Each callback
     * compares the current query with the text it searched for and drops the answer if they
     * differ.
     */
    private fun search(text: String) = Contents.get().instantServicev3.getPlaces(text).enqueue(object : Callback<List<Place>> {
        override fun onResponse(call: Call<List<Place>>, response: Response<List<Place>>) {
            if (query.text.toString() != text) return
            // A missing body counts as zero places, which shows the no-result row under the
            // header.
            val places = response.body().orEmpty().map { it.toSearchItem() }
            adapter.items = listOf(SearchItem.Header(R.string.search_results)) + places.ifEmpty { listOf(SearchItem.NoResult) }
        }

        override fun onFailure(call: Call<List<Place>>, t: Throwable) {
            // The failure is logged even when the answer is old. A current failure shows the same
            // empty state as a zero-place answer.
            Timber.e(t)
            if (query.text.toString() != text) return
            adapter.items = listOf(SearchItem.Header(R.string.search_results), SearchItem.NoResult)
        }
    })

    /**
     * An empty group is returned as is, so a header never stands alone.
     */
    private fun withHeader(title: Int, places: List<SearchItem.Place>): List<SearchItem> =
        if (places.isEmpty()) places else listOf(SearchItem.Header(title)) + places

    /**
     * Only place rows are stored. Any other item, such as the position row, just closes the
     * screen.
     */
    private fun onItemClick(item: SearchItem) {
        if (item is SearchItem.Place) {
            // valueOf throws if the row's type is not a PlaceType name. The type string is passed
            // twice, once as that enum and once raw.
            val place = SearchPlace(item.id, item.name, SearchPlace.PlaceType.valueOf(item.type), item.city.orEmpty(), item.postalCode, item.latLng, item.type, null)
            // Puts the pick first and removes every earlier entry with the same id, so this place
            // appears once in the recents.
            recentSearches.items = listOf(place) + recentSearches.items.filter { it.id != item.id }
        }
        finish()
    }

    private fun onRecentItemMenuClick(item: SearchItem.Place) {
        AlertDialog.Builder(this).setTitle(item.name).setItems(arrayOf(getString(R.string.search_add_to_favorites))) { _, _ ->
            lifecycleScope.launch {
                // On success the start list is rebuilt to show the new favourite. On error, the
                // exception's message is shown and the list stays as it is.
                when (val result = addRecentItemToFavorites(item)) {
                    is Result.Success -> {
                        Toast.makeText(this@SearchActivity, R.string.search_favorite_added, Toast.LENGTH_SHORT).show()
                        showStart()
                    }
                    is Result.Error -> Toast.makeText(this@SearchActivity, result.exception.message, Toast.LENGTH_SHORT).show()
                }
            }
        }.show()
    }

    private fun onDeleteFavoriteItemMenuClick(item: SearchItem.Place) {
        // Observed with this activity as owner. Only SUCCESS rebuilds the start list; any other
        // status leaves it unchanged.
        AlertDialog.Builder(this).setTitle(item.name).setItems(arrayOf(getString(R.string.delete))) { _, _ ->
            FavoriteRepository.getInstance().deleteFavoritePlace(item.id).observe(this) { if (it.status == Status.SUCCESS) showStart() }
        }.show()
    }

    /**
     * A null id becomes an empty string. The icon comes from the stored type's name, through the
     * same mapping used for server places.
     */
    private fun SearchPlace.toSearchItem() = SearchItem.Place(
        id.orEmpty(), name, type.name, null, city, postalCode, latLng, iconOf(type.name), SearchItem.Place.Context.Recent
    )

    /**
     * The label is used if present, otherwise the address name. A missing position becomes 0,0,
     * and the picto picks one of three favourite icons.
     */
    private fun FavoritePlace.toSearchItem() = SearchItem.Place(
        favoriteId, label ?: addressName.orEmpty(), type.name, addressName, city, null, position ?: LatLng(0.0, 0.0),
        when (picto) {
            FavoritePlace.Icon.HOME -> SearchItem.Place.Icon.FAVORITE_HOME
            FavoritePlace.Icon.WORK -> SearchItem.Place.Icon.FAVORITE_WORK
            FavoritePlace.Icon.STAR -> SearchItem.Place.Icon.FAVORITE_OTHER
        },
        SearchItem.Place.Context.Favorite, canBeDeleted = true
    )

}

/** A place of the server as a row of [searchAdapter]. */
fun Place.toSearchItem() = SearchItem.Place(
    id, displayName, type, null, city, postCode, LatLng(lat ?: 0.0, lon ?: 0.0), iconOf(type), SearchItem.Place.Context.Server
)

/**
 * Maps type strings to row icons. Any type not listed here, including an unknown one, shows as an
 * address.
 */
private fun iconOf(type: String) = when (type) {
    "STOPAREA" -> SearchItem.Place.Icon.POI
    "CITY" -> SearchItem.Place.Icon.CITY
    "POI" -> SearchItem.Place.Icon.SITE
    else -> SearchItem.Place.Icon.ADDRESS
}
