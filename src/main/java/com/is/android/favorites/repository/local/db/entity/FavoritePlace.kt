/*
 * Stores a favourite place in favorite_place under favoriteId, with the ISPlace fields embedded
 * unprefixed beside the user's label, icon, order and city. The type, id, address name and
 * position are read from the embedded place each time.
 */
package com.`is`.android.favorites.repository.local.db.entity

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.`is`.android.favorites.domain.ISPlace
import com.`is`.android.favorites.repository.local.domain.IFavoritePlace
import com.google.android.gms.maps.model.LatLng

/** A favourite place; its type is its place's. */
@Entity(tableName = "favorite_place")
class FavoritePlace(
    @PrimaryKey override var favoriteId: String = "",
    @Embedded var data: ISPlace = ISPlace(),
    override var label: String? = null,
    override var picto: Icon = Icon.STAR,
    override var order: Int = 0,
    override var city: String? = null
) : IFavoritePlace<ISPlace> {

    val type: ISPlace.Type get() = data.type
    override val id: String get() = data.id
    override val addressName: String? get() = data.name
    /**
     * Null unless both lat and lon are set.
     */
    override val position: LatLng? get() = data.lat?.let { lat -> data.lon?.let { LatLng(lat, it) } }

    /** The picture of a favourite place. */
    enum class Icon {
        STAR, HOME, WORK
    }
}
