/*
 * Offers static entry points that inflate the thematic_map_fragment layout, or bind a view already
 * inflated from it, through the default binding component. The binding exposes no views or
 * variables.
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

public abstract class ThematicMapFragmentBinding extends ViewDataBinding {
  protected ThematicMapFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ThematicMapFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ThematicMapFragmentBinding>inflateInternal(inflater, R.layout.thematic_map_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ThematicMapFragmentBinding bind(@NonNull View view) {
    // No overload takes a component, so binding always goes through the default one.
    return (ThematicMapFragmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.thematic_map_fragment);
  }
}
