package com.`is`.android.favorites.repository.local.db.entity

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.`is`.android.favorites.domain.ISLine
import com.`is`.android.favorites.repository.local.domain.IFavoriteLine

/** A favourite line, keyed by the line's id. */
@Entity(tableName = "favorite_line")
class FavoriteLine(
    @PrimaryKey var id: String = "",
    var favoriteId: String = "",
    var lName: String? = null,
    var operatorId: String? = null,
    @Embedded(prefix = "line_") var data: ISLine = ISLine(),
    var order: Int = 0
) : IFavoriteLine<ISLine>
