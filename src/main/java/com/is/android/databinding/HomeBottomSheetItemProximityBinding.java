/*
 * Wraps layout home_bottom_sheet_item_proximity, whose root is a MaterialCardView, using view
 * binding rather than data binding: it holds references only, with no variables or rebinding.
 * rootView and itemContainer are the same card, so getRoot and itemContainer return one object.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.is.android.R;

/** The views of home_bottom_sheet_item_proximity: a stop area near the user. */
public final class HomeBottomSheetItemProximityBinding implements ViewBinding {
  @NonNull
  private final com.google.android.material.card.MaterialCardView rootView;

  @NonNull
  public final com.google.android.material.card.MaterialCardView itemContainer;

  private HomeBottomSheetItemProximityBinding(@NonNull com.google.android.material.card.MaterialCardView rootView, @NonNull com.google.android.material.card.MaterialCardView itemContainer) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
  }

  @Override
  @NonNull
  public com.google.android.material.card.MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBottomSheetItemProximityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBottomSheetItemProximityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards. If attachToParent is true and
    // parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.home_bottom_sheet_item_proximity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBottomSheetItemProximityBinding bind(@NonNull View rootView) {
    // A null view is rejected here with the message rootView, before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields receive the same root. A root that is not a MaterialCardView fails the cast with
    // ClassCastException.
    return new HomeBottomSheetItemProximityBinding((com.google.android.material.card.MaterialCardView) rootView, (com.google.android.material.card.MaterialCardView) rootView);
  }
}
