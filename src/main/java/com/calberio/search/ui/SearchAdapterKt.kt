/*
 * Builds the adapter for the search results list, which sends each SearchItem subtype (user
 * position, header, no result, place) to its own view-binding delegate. The click callbacks given
 * to searchAdapter are passed down to these delegates. The place delegate picks which menu
 * callback its "more" button calls based on the item's context, and fills the icon, tint, title
 * and description each time a row is bound. Click listeners are set once per view holder and read
 * the holder's item only when tapped, so they always act on the item currently bound, even after
 * recycling.
 */
package com.calberio.search.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import androidx.core.graphics.drawable.DrawableCompat
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.calberio.search.R
import com.calberio.search.data.place.model.SearchItem
import com.calberio.search.databinding.SearchItemHeaderBinding
import com.calberio.search.databinding.SearchItemNoResutsBinding
import com.calberio.search.databinding.SearchItemPlaceBinding
import com.calberio.search.databinding.SearchItemUserPositionBinding
import com.`is`.android.sharedextensions.getCompatColor
import com.`is`.android.sharedextensions.setNullIfBlank
import com.`is`.android.sharedextensions.visibleOrGone

/**
 * Combines the four delegates with SearchItemDiff; the list is diffed asynchronously by
 * AsyncListDiffer before rows are updated.
 */
fun searchAdapter(
    context: Context,
    onClick: (SearchItem) -> Unit,
    onRecentItemMenuClick: (SearchItem.Place) -> Unit,
    onDeleteFavoriteItemMenuClick: (SearchItem.Place) -> Unit
): AsyncListDifferDelegationAdapter<SearchItem> =
    AsyncListDifferDelegationAdapter(
        SearchItemDiff(),
        userPositionDelegate(onClick),
        headerDelegate(),
        noResultDelegate(),
        placeDelegate(
            context = context,
            onClickListener = onClick,
            onRecentItemMenuClick = onRecentItemMenuClick,
            onDeleteFavoriteItemMenuClick = onDeleteFavoriteItemMenuClick
        )
    )

fun userPositionDelegate(onClickListener: (SearchItem) -> Unit): AdapterDelegate<List<SearchItem>> =
    adapterDelegateViewBinding<SearchItem.UserPosition, SearchItem, SearchItemUserPositionBinding>(
        { layoutInflater, root -> SearchItemUserPositionBinding.inflate(layoutInflater, root, false) }
    ) {
        // This setup block runs once per created view holder, not per bind.
        val currentObservable = this
        // The item is read inside the lambda at click time, so a recycled row reports the item it
        // currently shows.
        currentObservable.binding.rootView.setOnClickListener { onClickListener(currentObservable.item) }
    }

fun headerDelegate(): AdapterDelegate<List<SearchItem>> =
    adapterDelegateViewBinding<SearchItem.Header, SearchItem, SearchItemHeaderBinding>(
        { layoutInflater, root -> SearchItemHeaderBinding.inflate(layoutInflater, root, false) }
    ) {
        val currentItem = this

        // Runs on every bind, so a recycled header always shows its new title.
        bind { currentItem.binding.title.setText(currentItem.item.title) }
    }

/**
 * The no-result row is a static layout, so nothing needs binding or listening.
 */
fun noResultDelegate(): AdapterDelegate<List<SearchItem>> =
    adapterDelegateViewBinding<SearchItem.NoResult, SearchItem, SearchItemNoResutsBinding>(
        { layoutInflater, root -> SearchItemNoResutsBinding.inflate(layoutInflater, root, false) }
    ) {
    }

fun placeDelegate(
    context: Context,
    onClickListener: (SearchItem) -> Unit,
    onRecentItemMenuClick: (SearchItem.Place) -> Unit,
    onDeleteFavoriteItemMenuClick: (SearchItem.Place) -> Unit
): AdapterDelegate<List<SearchItem>> =
    adapterDelegateViewBinding<SearchItem.Place, SearchItem, SearchItemPlaceBinding>(
        { layoutInflater, root -> SearchItemPlaceBinding.inflate(layoutInflater, root, false) }
    ) {
        val currentItem = this
        currentItem.binding.rootView.setOnClickListener { onClickListener(currentItem.item) }
        currentItem.binding.more.setOnClickListener {
            // Mirrors the visibility rules in bind: Recent always reaches its callback, Favorite
            // only when deletable, and any other context does nothing.
            when (currentItem.item.context) {
                is SearchItem.Place.Context.Recent -> onRecentItemMenuClick(currentItem.item)
                is SearchItem.Place.Context.Favorite -> if (currentItem.item.canBeDeleted) {
                    onDeleteFavoriteItemMenuClick(currentItem.item)
                }
                else -> Unit
            }
        }

        bind {
            currentItem.binding.setData(currentItem.item)

            // Every branch sets visibility explicitly because rows are recycled; a button shown
            // for a previous item would otherwise stay visible. The else branch leaves visibility
            // as it was.
            when (currentItem.item.context) {
                is SearchItem.Place.Context.Recent -> currentItem.binding.more.visibility = View.VISIBLE
                is SearchItem.Place.Context.Favorite -> if (currentItem.item.canBeDeleted) {
                    currentItem.binding.more.visibility = View.VISIBLE
                } else currentItem.binding.more.visibility = View.GONE
                is SearchItem.Place.Context.Server -> currentItem.binding.more.visibility = View.GONE
                else -> Unit
            }

            // For example, with no description, city "Lyon" and postal code "69001", the result is
            // "Lyon (69001)". A blank postal code gives "Lyon", and a null city gives null.
            var name = currentItem.item.name
            // Falls back to "city (postal code)", or the city alone when the postal code is blank
            var description = currentItem.item.description ?: currentItem.item.city?.let { city ->
                currentItem.item.postalCode.setNullIfBlank()?.let { postalCode -> "$city ($postalCode)" } ?: city
            }

            // This when covers each Icon value with no else branch, so a new Icon value needs its
            // own branch here for the code to compile.
            val (icon, backgroundTint) = when (currentItem.item.icon) {
                SearchItem.Place.Icon.FAVORITE_HOME -> R.drawable.ic_fav_home to R.color.networkSecondaryColor
                    .also {
                        name = context.getString(R.string.home)
                        description = currentItem.item.description
                    }
                SearchItem.Place.Icon.FAVORITE_WORK -> R.drawable.ic_fav_work to R.color.networkSecondaryColor
                    .also {
                        // Same override for work: localized label, and a description taken only
                        // from the item itself.
                        name = context.getString(R.string.work)
                        description = currentItem.item.description
                    }
                SearchItem.Place.Icon.FAVORITE_OTHER -> R.drawable.ic_fav_star to R.color.favorite
                SearchItem.Place.Icon.POI -> R.drawable.ic_stop_area_white_24dp to R.color.mode_public_transport
                SearchItem.Place.Icon.PARK -> R.drawable.ic_mode_park to R.color.mode_park
                SearchItem.Place.Icon.PARK_AND_RIDE -> R.drawable.ic_mode_parkandride to R.color.mode_parkandride
                SearchItem.Place.Icon.ADDRESS -> R.drawable.ic_search_address_white_24dp to R.color.search_address
                SearchItem.Place.Icon.COMPANY -> R.drawable.ic_search_company to R.color.search_company
                SearchItem.Place.Icon.CITY -> R.drawable.ic_search_city to R.color.search_city
                SearchItem.Place.Icon.SITE -> R.drawable.ic_search_site to R.color.search_site
                SearchItem.Place.Icon.RIDESHARINGPARK -> R.drawable.ic_mode_ride_sharing_park to R.color.mode_ridesharing_park
                SearchItem.Place.Icon.BIKESHARINGSTATION -> R.drawable.ic_mode_bikesharingstation to R.color.mode_bikesharingstation
                SearchItem.Place.Icon.CARSHARING -> R.drawable.ic_mode_carsharingstation to R.color.mode_carsharingstation
            }

            // The tint is applied to the icon's background drawable; if the view has no context,
            // black is used instead.
            DrawableCompat.setTintList(
                currentItem.binding.icon.background,
                ColorStateList.valueOf(currentItem.binding.icon.context?.getCompatColor(backgroundTint) ?: Color.BLACK)
            )
            // The image resource is set after the background tint, using the icon chosen in the
            // when above.
            currentItem.binding.icon.setImageResource(icon)
            // we set text after setting Icons
            currentItem.binding.title.setText(name)
            currentItem.binding.description.text = description
            // A null description hides the line completely instead of leaving an empty gap, so the
            // row shrinks.
            currentItem.binding.description.visibleOrGone(description != null)
        }
    }
