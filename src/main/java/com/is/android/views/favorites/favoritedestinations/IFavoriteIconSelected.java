package com.is.android.views.favorites.favoritedestinations;

import com.is.android.favorites.repository.local.db.entity.FavoritePlace;

/** Told which icon the user picked in a FavoriteDestinationIconsLayout. */
public interface IFavoriteIconSelected {
    void onFavoriteIconSelected(FavoritePlace.Icon icon);
}
