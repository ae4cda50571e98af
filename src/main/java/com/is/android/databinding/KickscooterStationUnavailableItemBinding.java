/*
 * Supplies the data binding type for kickscooter_station_unavailable_item, a layout with no
 * variables and no exposed views. inflate and bind pass its layout id and the default component to
 * ViewDataBinding, which hands back the concrete subclass.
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

public abstract class KickscooterStationUnavailableItemBinding extends ViewDataBinding {
  /**
   * _localFieldCount is 0 here.
   */
  protected KickscooterStationUnavailableItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static KickscooterStationUnavailableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<KickscooterStationUnavailableItemBinding>inflateInternal(inflater, R.layout.kickscooter_station_unavailable_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static KickscooterStationUnavailableItemBinding bind(@NonNull View view) {
    // Binds a view inflated earlier from this layout.
    return (KickscooterStationUnavailableItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.kickscooter_station_unavailable_item);
  }
}
