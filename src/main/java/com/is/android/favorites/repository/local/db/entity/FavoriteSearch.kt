package com.`is`.android.favorites.repository.local.db.entity

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.`is`.android.favorites.domain.ISJourney
import com.`is`.android.favorites.domain.ISPlace
import com.`is`.android.favorites.repository.local.domain.IFavoriteSearch

/** A favourite journey search from one place to another; localId is its from/to/via key. */
@Entity(tableName = "favorite_search")
class FavoriteSearch(
    @PrimaryKey var favoriteId: String = "",
    @Embedded(prefix = "from_") var from: ISPlace = ISPlace(),
    @Embedded(prefix = "to_") var to: ISPlace = ISPlace(),
    @Embedded(prefix = "via_") var via: ISPlace? = null,
    var modes: List<String> = emptyList(),
    var localId: String = "",
    var order: Int = 0
) : IFavoriteSearch<ISJourney>
