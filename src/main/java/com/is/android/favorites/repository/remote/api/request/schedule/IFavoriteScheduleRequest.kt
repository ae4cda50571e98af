/*
 * Copies the id, type and stop area from any IFavoriteSchedule when built; reassigning them on the
 * schedule later leaves the request as it was.
 */
package com.`is`.android.favorites.repository.remote.api.request.schedule

import com.`is`.android.favorites.domain.ISStopArea
import com.`is`.android.favorites.repository.local.db.entity.FavoriteType
import com.`is`.android.favorites.repository.local.domain.IFavoriteSchedule

/** A favourite schedule as sent to the server. */
class IFavoriteScheduleRequest(schedule: IFavoriteSchedule<*>) {
    val favoriteId: String = schedule.favoriteId
    val favoriteType: FavoriteType = schedule.favoriteType
    val stopArea: ISStopArea = schedule.stopArea
}
