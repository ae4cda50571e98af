/*
 * Wraps the favourite schedule card, whose MaterialCardView root also serves as itemContainer. Its
 * included child is bound as a HomeBottomSheetItemFavoriteNextDepartureBinding. bind looks up only
 * the include's id and then hands that view to the nested binding's bind. A missing view, either
 * here or inside the include, therefore ends in a NullPointerException that names the absent id.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.is.android.R;

/** The views of home_bottom_sheet_item_favorite_schedule: a favourite schedule card. */
public final class HomeBottomSheetItemFavoriteScheduleBinding implements ViewBinding {
  @NonNull
  private final com.google.android.material.card.MaterialCardView rootView;

  @NonNull
  public final com.google.android.material.card.MaterialCardView itemContainer;

  /**
   * Nested binding for the included layout. Its views are reached through this field's own fields,
   * for example lineDisruptionView.stopName.
   */
  @NonNull
  public final com.is.android.databinding.HomeBottomSheetItemFavoriteNextDepartureBinding lineDisruptionView;

  private HomeBottomSheetItemFavoriteScheduleBinding(@NonNull com.google.android.material.card.MaterialCardView rootView, @NonNull com.google.android.material.card.MaterialCardView itemContainer, @NonNull com.is.android.databinding.HomeBottomSheetItemFavoriteNextDepartureBinding lineDisruptionView) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.lineDisruptionView = lineDisruptionView;
  }

  @Override
  @NonNull
  public com.google.android.material.card.MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBottomSheetItemFavoriteScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBottomSheetItemFavoriteScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.home_bottom_sheet_item_favorite_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBottomSheetItemFavoriteScheduleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lineDisruptionView;
      View lineDisruptionView = rootView.findViewById(id);
      if (lineDisruptionView == null) {
        break missingId;
      }
      // The nested bind repeats its own ten-id check on the included root. If any of those views
      // is missing, it throws from there before this binding is built.
      com.is.android.databinding.HomeBottomSheetItemFavoriteNextDepartureBinding binding_lineDisruptionView = com.is.android.databinding.HomeBottomSheetItemFavoriteNextDepartureBinding.bind(lineDisruptionView);

      // The same root is passed twice, so getRoot() and itemContainer return one object. The cast
      // fails if the root is not a MaterialCardView.
      return new HomeBottomSheetItemFavoriteScheduleBinding((com.google.android.material.card.MaterialCardView) rootView, (com.google.android.material.card.MaterialCardView) rootView, binding_lineDisruptionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
