/*
 * Gives a divider row a binding type with no views or variables. inflate and bind both delegate to
 * ViewDataBinding with R.layout.settings_item_divider and the default component.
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

public abstract class SettingsItemDividerBinding extends ViewDataBinding {
  protected SettingsItemDividerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SettingsItemDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Always uses DataBindingUtil's default component; there is no overload that takes another.
    return ViewDataBinding.<SettingsItemDividerBinding>inflateInternal(inflater, R.layout.settings_item_divider, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static SettingsItemDividerBinding bind(@NonNull View view) {
    // The cast expects the binding created for settings_item_divider, so view must come from that
    // layout.
    return (SettingsItemDividerBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.settings_item_divider);
  }
}
