/*
 * Abstract binding type for the flight_schedule_departure_item layout, exposing no views or
 * variables. Callers get an instance through inflate, which builds the view tree and its binding
 * together, or through bind, which attaches to a view already inflated from this layout; both use
 * the default DataBindingComponent.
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

public abstract class FlightScheduleDepartureItemBinding extends ViewDataBinding {
  protected FlightScheduleDepartureItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FlightScheduleDepartureItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FlightScheduleDepartureItemBinding>inflateInternal(inflater, R.layout.flight_schedule_departure_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FlightScheduleDepartureItemBinding bind(@NonNull View view) {
    // The layout id lets the library pick the matching concrete binding.
    return (FlightScheduleDepartureItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.flight_schedule_departure_item);
  }
}
