/*
 * Holds typed references to the ten views of the favourite form screen under a RelativeLayout
 * root. inflate builds the layout and passes its root to bind, which finds each view by id in a
 * fixed order. bind stops at the first missing view and throws a NullPointerException that names
 * it. Fields are final and set once in the private constructor, so a holder exists only when every
 * view was found.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.is.android.R;
import com.is.android.views.favorites.favoritedestinations.FavoriteDestinationIconsLayout;

public final class FavoriteFormActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView adresse;

  @NonNull
  public final ImageView bigMarker;

  @NonNull
  public final Button buttonValid;

  @NonNull
  public final FavoriteDestinationIconsLayout favoritesIcons;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout map;

  @NonNull
  public final RelativeLayout mapContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as a plain View, so bind accepts a view of any class under this id.
   */
  @NonNull
  public final View underline;

  private FavoriteFormActivityBinding(@NonNull RelativeLayout rootView, @NonNull TextView adresse,
      @NonNull ImageView bigMarker, @NonNull Button buttonValid,
      @NonNull FavoriteDestinationIconsLayout favoritesIcons, @NonNull ImageView imageView,
      @NonNull RelativeLayout map, @NonNull RelativeLayout mapContainer,
      @NonNull ProgressBar progressBar, @NonNull Toolbar toolbar, @NonNull View underline) {
    this.rootView = rootView;
    this.adresse = adresse;
    this.bigMarker = bigMarker;
    this.buttonValid = buttonValid;
    this.favoritesIcons = favoritesIcons;
    this.imageView = imageView;
    this.map = map;
    this.mapContainer = mapContainer;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.underline = underline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteFormActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteFormActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment happens below, and only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.favorite_form_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteFormActivityBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup the id is stored, so a break leaves the first missing view's id for the
    // resource-name lookup and the exception below.
    missingId: {
      id = R.id.adresse;
      TextView adresse = rootView.findViewById(id);
      if (adresse == null) {
        break missingId;
      }

      id = R.id.bigMarker;
      ImageView bigMarker = rootView.findViewById(id);
      if (bigMarker == null) {
        break missingId;
      }

      id = R.id.buttonValid;
      Button buttonValid = rootView.findViewById(id);
      if (buttonValid == null) {
        break missingId;
      }

      id = R.id.favorites_icons;
      FavoriteDestinationIconsLayout favoritesIcons = rootView.findViewById(id);
      if (favoritesIcons == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // findViewById is cast by assignment, so a view of another class under this id fails with a
      // ClassCastException rather than the missing-view error.
      id = R.id.map;
      RelativeLayout map = rootView.findViewById(id);
      if (map == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      RelativeLayout mapContainer = rootView.findViewById(id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.underline;
      View underline = rootView.findViewById(id);
      if (underline == null) {
        break missingId;
      }

      // The root is cast without a check; a layout whose top view is not a RelativeLayout fails
      // here with a ClassCastException.
      return new FavoriteFormActivityBinding((RelativeLayout) rootView, adresse, bigMarker,
          buttonValid, favoritesIcons, imageView, map, mapContainer, progressBar, toolbar, underline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
