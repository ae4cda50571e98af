package com.is.android.favorites.repository.local.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A favourite line, keyed by the line's id. */
@Entity(tableName = "favorite_line")
public class FavoriteLine {
    @PrimaryKey
    @NonNull
    public String id = "";

    public String lName;

    public String operatorId;
}
