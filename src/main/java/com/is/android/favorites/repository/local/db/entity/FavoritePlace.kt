package com.`is`.android.favorites.repository.local.db.entity

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.`is`.android.favorites.domain.ISPlace
import com.`is`.android.favorites.repository.local.domain.IFavoritePlace

/** A favourite place; its type is its place's. */
@Entity(tableName = "favorite_place")
class FavoritePlace(
    @PrimaryKey override var favoriteId: String = "",
    @Embedded var data: ISPlace = ISPlace(),
    override var label: String? = null,
    override var picto: Icon = Icon.STAR,
    override var order: Int = 0
) : IFavoritePlace<ISPlace> {

    val type: ISPlace.Type get() = data.type

    /** The picture of a favourite place. */
    enum class Icon {
        STAR, HOME, WORK
    }
}
