/*
 * Exposes the single text view of layout home_bottom_sheet_item_proposed_trip. inflate builds that
 * layout and bind wraps an existing view of it. Both go through ViewDataBinding with the default
 * binding component, which returns the concrete subclass that sets proposedTripText.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.is.android.R;

public abstract class HomeBottomSheetItemProposedTripBinding extends ViewDataBinding {
  @NonNull
  public final TextView proposedTripText;

  protected HomeBottomSheetItemProposedTripBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView proposedTripText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.proposedTripText = proposedTripText;
  }

  @NonNull
  public static HomeBottomSheetItemProposedTripBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Unlike its neighbours in this package, this class has no overload that takes a component, so
    // the default one is always used.
    return ViewDataBinding.<HomeBottomSheetItemProposedTripBinding>inflateInternal(inflater, R.layout.home_bottom_sheet_item_proposed_trip, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static HomeBottomSheetItemProposedTripBinding bind(@NonNull View view) {
    // The cast assumes the view was inflated from this same layout.
    return (HomeBottomSheetItemProposedTripBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_bottom_sheet_item_proposed_trip);
  }
}
