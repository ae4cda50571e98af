package com.`is`.android.favorites.repository.local.domain

import com.`is`.android.favorites.domain.ISStopArea
import com.`is`.android.favorites.repository.local.db.entity.FavoriteSchedule
import com.`is`.android.favorites.repository.local.db.entity.FavoriteType

/** A favourite schedule, whatever holds its schedule data [T]. */
interface IFavoriteSchedule<T> {
    val favoriteId: String
    val favoriteType: FavoriteType
    val stopArea: ISStopArea
    val id: String get() = favoriteId
    /** What the schedule follows: its stop area. */
    val data: ISStopArea get() = stopArea

    fun toFavoriteSchedule(order: Int): FavoriteSchedule
}
