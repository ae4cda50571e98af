/*
 * A favourite schedule row in favorite_schedule, keyed by favoriteId, with its stop area embedded
 * under "stop_area_" columns.
 */
package com.`is`.android.favorites.repository.local.db.entity

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.`is`.android.favorites.domain.ISStopArea
import com.`is`.android.favorites.domain.schedule.ISSchedule
import com.`is`.android.favorites.repository.local.domain.IFavoriteSchedule

/** A favourite schedule at its stop area. */
@Entity(tableName = "favorite_schedule")
class FavoriteSchedule(
    @PrimaryKey override var favoriteId: String = "",
    override var favoriteType: FavoriteType = FavoriteType.LINE_STOPPOINT_DIRECTION,
    @Embedded(prefix = "stop_area_") override var stopArea: ISStopArea = ISStopArea(),
    var order: Int = 0
) : IFavoriteSchedule<ISSchedule> {
    /**
     * Builds a new row with the given order and the same id, type and stop area; this row is left
     * as it is.
     */
    override fun toFavoriteSchedule(order: Int) = FavoriteSchedule(favoriteId, favoriteType, stopArea, order)
}
