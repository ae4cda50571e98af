/*
 * Provides typed inflate and bind methods for the profile_menu_row layout. Both delegate to
 * ViewDataBinding with the default DataBindingComponent: one inflates a new view tree, the other
 * binds a view already inflated from this layout.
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

public abstract class ProfileMenuRowBinding extends ViewDataBinding {
  protected ProfileMenuRowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ProfileMenuRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ProfileMenuRowBinding>inflateInternal(inflater, R.layout.profile_menu_row, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ProfileMenuRowBinding bind(@NonNull View view) {
    // The layout id tells the base class which binding to build for the view, and the cast returns
    // it as this type.
    return (ProfileMenuRowBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.profile_menu_row);
  }
}
