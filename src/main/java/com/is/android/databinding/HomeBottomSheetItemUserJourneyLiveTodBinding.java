/*
 * Holds the single card of layout home_bottom_sheet_item_user_journey_live_tod. The layout
 * declares no variables, so the card reference is all this binding exposes, and nothing is
 * recomputed on rebind. inflate builds the layout and bind wraps an existing view of it; both go
 * through ViewDataBinding, which supplies the concrete subclass that sets itemContainer.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.is.android.R;

/** The views of home_bottom_sheet_item_user_journey_live_tod: the live state of an on-demand trip. */
public abstract class HomeBottomSheetItemUserJourneyLiveTodBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.card.MaterialCardView itemContainer;

  /**
   * The card is assigned once here and never replaced afterwards.
   */
  protected HomeBottomSheetItemUserJourneyLiveTodBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.card.MaterialCardView itemContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemContainer = itemContainer;
  }

  @NonNull
  public static HomeBottomSheetItemUserJourneyLiveTodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the overload marked @Deprecated with the default binding component. With a null
    // root, LayoutInflater ignores attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeBottomSheetItemUserJourneyLiveTodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Builds the tree from the live layout and returns the subclass typed as this class.
    return ViewDataBinding.<HomeBottomSheetItemUserJourneyLiveTodBinding>inflateInternal(inflater, R.layout.home_bottom_sheet_item_user_journey_live_tod, root, attachToRoot, component);
  }

  public static HomeBottomSheetItemUserJourneyLiveTodBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeBottomSheetItemUserJourneyLiveTodBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (HomeBottomSheetItemUserJourneyLiveTodBinding)bind(component, view, R.layout.home_bottom_sheet_item_user_journey_live_tod);
  }
}
