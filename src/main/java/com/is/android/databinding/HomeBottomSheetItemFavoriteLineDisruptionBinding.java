/*
 * Holds typed references to the views of the favourite-line disruption item, so callers do not
 * repeat findViewById lookups. Both inflate overloads inflate the layout without attaching it and
 * may then add it to the parent. They then pass the root to bind, which looks up each required
 * child by id and throws for the first one it cannot find. The root must be a LinearLayout,
 * because bind casts it to one.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.is.android.R;

/** The views of home_bottom_sheet_item_favorite_line_disruption: a favourite line and its disruptions. */
public final class HomeBottomSheetItemFavoriteLineDisruptionBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final android.widget.LinearLayout favoriteLineDisruptions;

  @NonNull
  public final com.is.android.views.disruptions.states.adapterdelegates.DisruptionsStatesLineInfoView favoriteLineInfo;

  private HomeBottomSheetItemFavoriteLineDisruptionBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.LinearLayout favoriteLineDisruptions, @NonNull com.is.android.views.disruptions.states.adapterdelegates.DisruptionsStatesLineInfoView favoriteLineInfo) {
    this.rootView = rootView;
    this.favoriteLineDisruptions = favoriteLineDisruptions;
    this.favoriteLineInfo = favoriteLineInfo;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBottomSheetItemFavoriteLineDisruptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBottomSheetItemFavoriteLineDisruptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout parameters from
    // that parent while the attaching happens in the next step. For that reason, attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.home_bottom_sheet_item_favorite_line_disruption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBottomSheetItemFavoriteLineDisruptionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before the null check, so when a break leaves this labelled block,
    // id still holds the first missing view for the code after the block to report.
    missingId: {
      id = R.id.favoriteLineDisruptions;
      android.widget.LinearLayout favoriteLineDisruptions = rootView.findViewById(id);
      if (favoriteLineDisruptions == null) {
        break missingId;
      }

      id = R.id.favoriteLineInfo;
      com.is.android.views.disruptions.states.adapterdelegates.DisruptionsStatesLineInfoView favoriteLineInfo = rootView.findViewById(id);
      if (favoriteLineInfo == null) {
        break missingId;
      }

      // Reaching this line means both children were found. The cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new HomeBottomSheetItemFavoriteLineDisruptionBinding((android.widget.LinearLayout) rootView, favoriteLineDisruptions, favoriteLineInfo);
    }
    // getResourceName turns the numeric id into its resource name, so the message says which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
