/*
 * Supplies the data binding type for kickscooter_station_available_item, a layout with no
 * variables or exposed views. inflate and bind go through ViewDataBinding with this layout id and
 * the default component, and it returns the concrete subclass.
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

public abstract class KickscooterStationAvailableItemBinding extends ViewDataBinding {
  /**
   * _localFieldCount is 0 for this layout.
   */
  protected KickscooterStationAvailableItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static KickscooterStationAvailableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<KickscooterStationAvailableItemBinding>inflateInternal(inflater, R.layout.kickscooter_station_available_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static KickscooterStationAvailableItemBinding bind(@NonNull View view) {
    // For a view already inflated from this layout.
    return (KickscooterStationAvailableItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.kickscooter_station_available_item);
  }
}
