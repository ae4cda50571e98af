/*
 * A data-binding class for the airport_item layout. inflate creates a new view from that layout,
 * and bind wraps a view that has already been inflated from it; both use the default binding
 * component.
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

public abstract class AirportItemBinding extends ViewDataBinding {
  protected AirportItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AirportItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false the view is measured against root but not added to it, as list
    // adapters need.
    return ViewDataBinding.<AirportItemBinding>inflateInternal(inflater, R.layout.airport_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static AirportItemBinding bind(@NonNull View view) {
    // The view must come from the airport_item layout.
    return (AirportItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.airport_item);
  }
}
