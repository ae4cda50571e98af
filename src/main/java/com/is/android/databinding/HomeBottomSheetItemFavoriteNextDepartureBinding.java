/*
 * Gives typed access to the ten child views of the favourite next-departure item and to its
 * LinearLayout root. inflate builds the layout, optionally adds it to a parent and passes the root
 * to bind. bind checks the ten ids in a fixed order and throws on the first absent one, so a
 * returned binding never holds a null view. HomeBottomSheetItemFavoriteScheduleBinding also calls
 * this bind for its included copy of the layout.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.is.android.R;

/** The views of home_bottom_sheet_item_favorite_next_departure: a favourite schedule and its next departures. */
public final class HomeBottomSheetItemFavoriteNextDepartureBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot.
   */
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.TextView cityStopArea;

  @NonNull
  public final android.widget.TextView favoriteStopArea;

  @NonNull
  public final com.is.android.components.layouts.LineInfoLayout lineInfoLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageButton menu;

  @NonNull
  public final com.is.android.components.view.ModeIconView modeIconView;

  @NonNull
  public final android.widget.LinearLayout realtimeLayout;

  @NonNull
  public final android.widget.LinearLayout showScheduleGroup;

  @NonNull
  public final android.widget.TextView stopName;

  @NonNull
  public final android.widget.TextView toLabel;

  @NonNull
  public final android.widget.TextView toValue;

  private HomeBottomSheetItemFavoriteNextDepartureBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView cityStopArea, @NonNull android.widget.TextView favoriteStopArea, @NonNull com.is.android.components.layouts.LineInfoLayout lineInfoLayout, @NonNull androidx.appcompat.widget.AppCompatImageButton menu, @NonNull com.is.android.components.view.ModeIconView modeIconView, @NonNull android.widget.LinearLayout realtimeLayout, @NonNull android.widget.LinearLayout showScheduleGroup, @NonNull android.widget.TextView stopName, @NonNull android.widget.TextView toLabel, @NonNull android.widget.TextView toValue) {
    this.rootView = rootView;
    this.cityStopArea = cityStopArea;
    this.favoriteStopArea = favoriteStopArea;
    this.lineInfoLayout = lineInfoLayout;
    this.menu = menu;
    this.modeIconView = modeIconView;
    this.realtimeLayout = realtimeLayout;
    this.showScheduleGroup = showScheduleGroup;
    this.stopName = stopName;
    this.toLabel = toLabel;
    this.toValue = toValue;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBottomSheetItemFavoriteNextDepartureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout parameters from the XML get no parent to be
    // resolved against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBottomSheetItemFavoriteNextDepartureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view by hand below gives the same result as
    // attaching, but keeps the returned root equal to the item's own view.
    View root = inflater.inflate(R.layout.home_bottom_sheet_item_favorite_next_departure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBottomSheetItemFavoriteNextDepartureBinding bind(@NonNull View rootView) {
    int id;
    // The ten ids are checked in alphabetical order, and that order decides which id the exception
    // names. For example, if both menu and toValue are absent, the message names menu, because its
    // check runs first.
    missingId: {
      id = R.id.cityStopArea;
      android.widget.TextView cityStopArea = rootView.findViewById(id);
      if (cityStopArea == null) {
        break missingId;
      }

      id = R.id.favoriteStopArea;
      android.widget.TextView favoriteStopArea = rootView.findViewById(id);
      if (favoriteStopArea == null) {
        break missingId;
      }

      id = R.id.lineInfoLayout;
      com.is.android.components.layouts.LineInfoLayout lineInfoLayout = rootView.findViewById(id);
      if (lineInfoLayout == null) {
        break missingId;
      }

      id = R.id.menu;
      androidx.appcompat.widget.AppCompatImageButton menu = rootView.findViewById(id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.modeIconView;
      com.is.android.components.view.ModeIconView modeIconView = rootView.findViewById(id);
      if (modeIconView == null) {
        break missingId;
      }

      id = R.id.realtimeLayout;
      android.widget.LinearLayout realtimeLayout = rootView.findViewById(id);
      if (realtimeLayout == null) {
        break missingId;
      }

      id = R.id.showScheduleGroup;
      android.widget.LinearLayout showScheduleGroup = rootView.findViewById(id);
      if (showScheduleGroup == null) {
        break missingId;
      }

      id = R.id.stopName;
      android.widget.TextView stopName = rootView.findViewById(id);
      if (stopName == null) {
        break missingId;
      }

      id = R.id.toLabel;
      android.widget.TextView toLabel = rootView.findViewById(id);
      if (toLabel == null) {
        break missingId;
      }

      id = R.id.toValue;
      android.widget.TextView toValue = rootView.findViewById(id);
      if (toValue == null) {
        break missingId;
      }

      // All ten views were found and are stored as given. The cast fails with ClassCastException
      // if the layout's root is not a LinearLayout.
      return new HomeBottomSheetItemFavoriteNextDepartureBinding((android.widget.LinearLayout) rootView, cityStopArea, favoriteStopArea, lineInfoLayout, menu, modeIconView, realtimeLayout, showScheduleGroup, stopName, toLabel, toValue);
    }
    // The id still holds the first lookup that failed, and its resource name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
