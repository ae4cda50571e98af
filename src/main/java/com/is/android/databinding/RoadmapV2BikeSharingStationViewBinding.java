/*
 * Gives typed inflate and bind methods for the roadmap_v2_bike_sharing_station_view layout.
 * inflate creates the views and their binding in one step, and bind attaches a binding to a view
 * already inflated from this layout. Both go through ViewDataBinding with the default
 * DataBindingComponent.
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

public abstract class RoadmapV2BikeSharingStationViewBinding extends ViewDataBinding {
  protected RoadmapV2BikeSharingStationViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static RoadmapV2BikeSharingStationViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<RoadmapV2BikeSharingStationViewBinding>inflateInternal(inflater, R.layout.roadmap_v2_bike_sharing_station_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static RoadmapV2BikeSharingStationViewBinding bind(@NonNull View view) {
    // Passing the layout id lets the base class pick the matching binding, and the cast narrows
    // the result to this type.
    return (RoadmapV2BikeSharingStationViewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.roadmap_v2_bike_sharing_station_view);
  }
}
