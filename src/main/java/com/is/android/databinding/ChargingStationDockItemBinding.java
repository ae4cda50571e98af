/*
 * Abstract data binding for charging_station_dock_item with no views or variables of its own. The
 * factories create the binding for that layout through DataBindingUtil's default component.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.is.android.R;

public abstract class ChargingStationDockItemBinding extends ViewDataBinding {
  protected ChargingStationDockItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ChargingStationDockItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is left
    // unattached.
    return ViewDataBinding.<ChargingStationDockItemBinding>inflateInternal(inflater, R.layout.charging_station_dock_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ChargingStationDockItemBinding bind(@NonNull View view) {
    // view must be the root of a charging_station_dock_item layout for the cast to hold.
    return (ChargingStationDockItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.charging_station_dock_item);
  }
}
