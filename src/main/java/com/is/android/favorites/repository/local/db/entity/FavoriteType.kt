package com.`is`.android.favorites.repository.local.db.entity

/** How a favourite schedule is kept: at a stop area or a stop point, by direction, display or destination stop area. */
enum class FavoriteType {
    LINE_STOPAREA, LINE_STOPAREA_TO_STOPAREA, LINE_STOPAREA_DISPLAY, LINE_STOPAREA_DIRECTION, LINE_STOPPOINT_DIRECTION
}
