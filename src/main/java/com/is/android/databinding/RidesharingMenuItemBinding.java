/*
 * Provides typed inflate and bind methods for the ridesharing_menu_item layout. inflate creates
 * the view tree with its binding, and bind attaches a binding to a view already inflated from this
 * layout. Both use the default DataBindingComponent via ViewDataBinding.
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

public abstract class RidesharingMenuItemBinding extends ViewDataBinding {
  protected RidesharingMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static RidesharingMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<RidesharingMenuItemBinding>inflateInternal(inflater, R.layout.ridesharing_menu_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static RidesharingMenuItemBinding bind(@NonNull View view) {
    // Passing the layout id lets the base class pick the binding for this layout, and the cast
    // narrows it to this type.
    return (RidesharingMenuItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.ridesharing_menu_item);
  }
}
