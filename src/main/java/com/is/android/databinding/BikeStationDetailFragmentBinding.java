/*
 * Abstract data binding for bike_station_detail_fragment with no views or variables exposed.
 * inflate and bind both resolve the concrete binding from that layout ID through DataBindingUtil's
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

public abstract class BikeStationDetailFragmentBinding extends ViewDataBinding {
  protected BikeStationDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static BikeStationDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<BikeStationDetailFragmentBinding>inflateInternal(inflater, R.layout.bike_station_detail_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static BikeStationDetailFragmentBinding bind(@NonNull View view) {
    // Expects view to be the root of a bike_station_detail_fragment layout, since that layout ID
    // decides the binding class the result is cast from.
    return (BikeStationDetailFragmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bike_station_detail_fragment);
  }
}
