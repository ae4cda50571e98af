/*
 * Supplies typed inflate and bind methods for the real_time_fragment layout. inflate creates the
 * views and their binding together, and bind wraps a view that was already inflated from this
 * layout. Both use the default DataBindingComponent.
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

public abstract class RealTimeFragmentBinding extends ViewDataBinding {
  protected RealTimeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static RealTimeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<RealTimeFragmentBinding>inflateInternal(inflater, R.layout.real_time_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static RealTimeFragmentBinding bind(@NonNull View view) {
    // The layout id lets the base class select the binding for this view, and the cast narrows the
    // result to this type.
    return (RealTimeFragmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.real_time_fragment);
  }
}
