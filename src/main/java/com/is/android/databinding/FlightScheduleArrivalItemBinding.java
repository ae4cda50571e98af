/*
 * Abstract data binding for flight_schedule_arrival_item that exposes no views or variables.
 * inflate and bind both build the concrete binding for that layout ID through DataBindingUtil's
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

public abstract class FlightScheduleArrivalItemBinding extends ViewDataBinding {
  protected FlightScheduleArrivalItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FlightScheduleArrivalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding made for the inflated view.
    return ViewDataBinding.<FlightScheduleArrivalItemBinding>inflateInternal(inflater, R.layout.flight_schedule_arrival_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FlightScheduleArrivalItemBinding bind(@NonNull View view) {
    // The cast relies on view being the root of a flight_schedule_arrival_item layout, because
    // that layout ID selects the binding class.
    return (FlightScheduleArrivalItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.flight_schedule_arrival_item);
  }
}
