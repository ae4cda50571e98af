package com.is.android.favorites.repository.local.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.is.android.favorites.domain.ISPlace;

/** A favourite place; its type is its place's. */
@Entity(tableName = "favorite_place")
public class FavoritePlace {
    @PrimaryKey
    @NonNull
    public String favoriteId = "";

    @Embedded
    @NonNull
    public ISPlace data = new ISPlace();

    public ISPlace.Type getType() {
        return data.getType();
    }

    /** The picture of a favourite place. */
    public enum Icon {
        STAR, HOME, WORK
    }
}
