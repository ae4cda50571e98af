/*
 * Holds the no-favourites title and the root ConstraintLayout of an empty-state layout. inflate
 * builds the layout, and bind finds the title by id, throwing a NullPointerException naming it
 * when it is absent.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.is.android.R;

public final class FavoriteNextDeparturesNoFavoritesLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView noFavoritesTitle;

  @NonNull
  public final ConstraintLayout noUserjourneys;

  private FavoriteNextDeparturesNoFavoritesLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView noFavoritesTitle, @NonNull ConstraintLayout noUserjourneys) {
    this.rootView = rootView;
    this.noFavoritesTitle = noFavoritesTitle;
    this.noUserjourneys = noUserjourneys;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteNextDeparturesNoFavoritesLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteNextDeparturesNoFavoritesLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true it must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.favorite_next_departures_no_favorites_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteNextDeparturesNoFavoritesLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup can fail, so the error message below always names the id of
    // noFavoritesTitle.
    missingId: {
      id = R.id.noFavoritesTitle;
      TextView noFavoritesTitle = rootView.findViewById(id);
      if (noFavoritesTitle == null) {
        break missingId;
      }

      // noUserjourneys is the root itself, so it and getRoot() return the same view; only the
      // title needs a lookup.
      ConstraintLayout noUserjourneys = (ConstraintLayout) rootView;

      return new FavoriteNextDeparturesNoFavoritesLayoutBinding((ConstraintLayout) rootView,
          noFavoritesTitle, noUserjourneys);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
