package com.is.android.favorites.repository.local.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.is.android.favorites.domain.ISPlace;

/** A favourite journey search from one place to another. */
@Entity(tableName = "favorite_search")
public class FavoriteSearch {
    @PrimaryKey
    @NonNull
    public String favoriteId = "";

    @Embedded(prefix = "from_")
    @NonNull
    public ISPlace from = new ISPlace();

    @Embedded(prefix = "to_")
    @NonNull
    public ISPlace to = new ISPlace();
}
