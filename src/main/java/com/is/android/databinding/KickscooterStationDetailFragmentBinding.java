/*
 * Supplies the data binding type for kickscooter_station_detail_fragment, which exposes no views
 * and no variables. inflate and bind both pass the layout id and the default component to
 * ViewDataBinding, which returns the concrete subclass.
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

public abstract class KickscooterStationDetailFragmentBinding extends ViewDataBinding {
  /**
   * The subclass passes 0 observed fields.
   */
  protected KickscooterStationDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static KickscooterStationDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<KickscooterStationDetailFragmentBinding>inflateInternal(inflater, R.layout.kickscooter_station_detail_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static KickscooterStationDetailFragmentBinding bind(@NonNull View view) {
    // For a view already inflated from this layout.
    return (KickscooterStationDetailFragmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.kickscooter_station_detail_fragment);
  }
}
