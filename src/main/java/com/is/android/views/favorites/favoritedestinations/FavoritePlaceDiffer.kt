/*
 * Tells RecyclerView's DiffUtil how to compare favorite places: identity is decided by id alone,
 * and an item keeping its id is redrawn only when one of the compared fields differs.
 */
package com.`is`.android.views.favorites.favoritedestinations

import androidx.recyclerview.widget.DiffUtil
import com.`is`.android.favorites.repository.local.domain.IFavoritePlace

class FavoritePlaceDiffer : DiffUtil.ItemCallback<IFavoritePlace<*>>() {
    override fun areContentsTheSame(oldItem: IFavoritePlace<*>, newItem: IFavoritePlace<*>): Boolean {
        // Runs only for pairs that areItemsTheSame already matched, so the id check is redundant
        // there; a change in addressName, favoriteId, city, label, picto or position marks the row
        // as changed.
        return oldItem.id == newItem.id &&
                oldItem.addressName == newItem.addressName &&
                oldItem.favoriteId == newItem.favoriteId &&
                oldItem.city == newItem.city &&
                oldItem.label == newItem.label &&
                oldItem.picto == newItem.picto &&
                oldItem.position == newItem.position
    }
    override fun areItemsTheSame(oldItem: IFavoritePlace<*>, newItem: IFavoritePlace<*>): Boolean {
        return oldItem.id == newItem.id
    }
}
