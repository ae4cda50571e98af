/*
 * Gives typed inflate and bind methods for the ridesharing_fragment layout. inflate builds the
 * views and binding together, and bind wraps a view already inflated from this layout. Both rely
 * on ViewDataBinding with the default DataBindingComponent.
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

public abstract class RidesharingFragmentBinding extends ViewDataBinding {
  protected RidesharingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static RidesharingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<RidesharingFragmentBinding>inflateInternal(inflater, R.layout.ridesharing_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static RidesharingFragmentBinding bind(@NonNull View view) {
    // The layout id lets the base class choose the binding for the view, and the cast returns it
    // as this type.
    return (RidesharingFragmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.ridesharing_fragment);
  }
}
