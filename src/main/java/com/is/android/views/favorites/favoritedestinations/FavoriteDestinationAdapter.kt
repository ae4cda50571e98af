/*
 * Builds a RecyclerView adapter for favourite places that diffs new lists through
 * FavoritePlaceDiffer and renders every row with a single view-binding delegate. The delegate sets
 * its click listeners once, when a view holder is created, and the bind block fills the name,
 * city, icon and icon tint each time a row is shown. Clicks are forwarded to the caller's lambdas,
 * and the menu lambda also receives the row position.
 */
package com.`is`.android.views.favorites.favoritedestinations

import android.os.Build

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.calberio.tagmanager.tags.BaseTag
import com.`is`.android.ISApp
import com.`is`.android.R
import com.`is`.android.databinding.FavoriteItemBinding
import com.`is`.android.domain.favorites.FavoritesFactory
import com.`is`.android.favorites.repository.local.db.entity.FavoritePlace
import com.`is`.android.favorites.repository.local.domain.IFavoritePlace
import com.`is`.android.sharedextensions.getCompatColorList

fun favoriteDestinationAdapter(
    onCardClicked: (IFavoritePlace<*>) -> Unit,
    onMenuClicked: (IFavoritePlace<*>, Int) -> Unit
): AsyncListDifferDelegationAdapter<IFavoritePlace<*>> =
    AsyncListDifferDelegationAdapter(
        FavoritePlaceDiffer(),
        favoritePlaceAdapterDelegate(onCardClicked, onMenuClicked)
    )

fun favoritePlaceAdapterDelegate(
    onCardClicked: (IFavoritePlace<*>) -> Unit,
    onMenuClicked: (IFavoritePlace<*>, Int) -> Unit
): AdapterDelegate<List<IFavoritePlace<*>>> = adapterDelegateViewBinding<IFavoritePlace<*>, IFavoritePlace<*>, FavoriteItemBinding>(
    { layoutInflater, root -> FavoriteItemBinding.inflate(layoutInflater, root, false) }
) {

    // This block runs once per view holder, so item and adapterPosition are read at click time and
    // refer to the row the holder currently shows.
    binding.cardView.setOnClickListener {
        // The analytics event is sent before the click is handed to the caller.
        ISApp.tagManager.track(
            "favoris_click",
            "event",
            listOf(
                BaseTag("chapter1", "mes_favoris"),
                BaseTag("chapter2", "lieu")
            )
        )
        onCardClicked(item)
    }
    binding.menu.setOnClickListener {
        // The position can be RecyclerView.NO_POSITION (-1) when the holder is no longer bound to
        // an adapter row.
        onMenuClicked(item, adapterPosition)
    }
    bind {
        binding.nameFav.text = item.addressName
        binding.subtitleText.text = item.city
        binding.imageFav.setImageResource(FavoritesFactory.getDisplayIcon(item.picto))
        // ImageView.setBackgroundTintList needs API 21, so older devices keep the untinted
        // background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.imageFav.backgroundTintList = context.getCompatColorList(
                when (item.picto) {
                    // Home and work icons share one tint, and every other icon uses the general
                    // favourite colour.
                    FavoritePlace.Icon.HOME,
                    FavoritePlace.Icon.WORK -> R.color.favorite_item_bottomsheet
                    else -> R.color.favorite
                }
            )
        }
    }
}
