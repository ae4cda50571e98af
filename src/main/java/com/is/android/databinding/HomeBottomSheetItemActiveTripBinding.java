/*
 * Abstract binding type for the home_bottom_sheet_item_active_trip layout, exposing one TextView
 * and no variables. inflate builds the view tree and the binding together, and bind attaches to a
 * view that is already inflated. Both look the binding up by layout id with the default
 * DataBindingComponent.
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

public abstract class HomeBottomSheetItemActiveTripBinding extends ViewDataBinding {
  /**
   * Set once by the constructor; in the concrete binding this is the root view itself,
   * bindings[0].
   */
  @NonNull
  public final TextView activeTripText;

  protected HomeBottomSheetItemActiveTripBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView activeTripText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activeTripText = activeTripText;
  }

  @NonNull
  public static HomeBottomSheetItemActiveTripBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<HomeBottomSheetItemActiveTripBinding>inflateInternal(inflater, R.layout.home_bottom_sheet_item_active_trip, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static HomeBottomSheetItemActiveTripBinding bind(@NonNull View view) {
    return (HomeBottomSheetItemActiveTripBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_bottom_sheet_item_active_trip);
  }
}
