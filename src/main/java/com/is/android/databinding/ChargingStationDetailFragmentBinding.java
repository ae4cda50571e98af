/*
 * Abstract data binding for charging_station_detail_fragment that exposes no views or variables.
 * inflate and bind both obtain the concrete binding for that layout ID through DataBindingUtil's
 * default component.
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

public abstract class ChargingStationDetailFragmentBinding extends ViewDataBinding {
  protected ChargingStationDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ChargingStationDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ChargingStationDetailFragmentBinding>inflateInternal(inflater, R.layout.charging_station_detail_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ChargingStationDetailFragmentBinding bind(@NonNull View view) {
    // The cast holds only when view is the root of a charging_station_detail_fragment layout,
    // because that layout ID selects which binding is created.
    return (ChargingStationDetailFragmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.charging_station_detail_fragment);
  }
}
