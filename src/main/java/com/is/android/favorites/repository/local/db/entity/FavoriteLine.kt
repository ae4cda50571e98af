/*
 * Maps a favourite line to the favorite_line table. The row itself keeps the id, favoriteId, long
 * name, operator and order. The mode, short name, colours, image and subnetwork live in the
 * embedded ISLine, stored in columns prefixed "line_", and the getters read through to it.
 */
package com.`is`.android.favorites.repository.local.db.entity

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.`is`.android.favorites.domain.ISLine
import com.`is`.android.favorites.repository.local.domain.IFavoriteLine

/** A favourite line, keyed by the line's id; the row reads the line's looks from [data]. */
@Entity(tableName = "favorite_line")
class FavoriteLine(
    @PrimaryKey @JvmField var id: String = "",
    var favoriteId: String = "",
    @JvmField var lName: String? = null,
    var operatorId: String? = null,
    @Embedded(prefix = "line_") var data: ISLine = ISLine(),
    var order: Int = 0
) : IFavoriteLine<ISLine> {
    override fun getId() = id
    override fun getMode() = data.mode
    override fun getsName() = data.sName
    /**
     * Read from the row, not from data.
     */
    override fun getlName() = lName
    override fun getColor() = data.color
    override fun getTextColor() = data.textColor
    override fun getImageTimestamp() = data.imageTimestamp
    override fun getImageName() = data.imageName
    override fun getSubnetworkName() = data.subnetworkName
}
