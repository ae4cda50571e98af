package com.is.android.favorites.repository.local.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.is.android.favorites.domain.ISStopArea;

/** A favourite schedule; stopArea is null for a schedule kept at a stop point only. */
@Entity(tableName = "favorite_schedule")
public class FavoriteSchedule {
    @PrimaryKey
    @NonNull
    public String favoriteId = "";

    @Embedded(prefix = "stop_area_")
    public ISStopArea stopArea;
}
