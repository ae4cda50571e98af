/*
 * Abstract data binding for car_vehicle_detail_info_item that exposes no views or variables. Its
 * two factories build the binding for that layout through DataBindingUtil's default component.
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

public abstract class CarVehicleDetailInfoItemBinding extends ViewDataBinding {
  protected CarVehicleDetailInfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CarVehicleDetailInfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding made for the inflated view.
    return ViewDataBinding.<CarVehicleDetailInfoItemBinding>inflateInternal(inflater, R.layout.car_vehicle_detail_info_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static CarVehicleDetailInfoItemBinding bind(@NonNull View view) {
    return (CarVehicleDetailInfoItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.car_vehicle_detail_info_item);
  }
}
