/*
 * Provides static entry points that inflate the settings_item_switch_value layout, or bind a view
 * already inflated from it, through the default binding component. The layout exposes no named
 * views or variables.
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

public abstract class SettingsItemSwitchValueBinding extends ViewDataBinding {
  protected SettingsItemSwitchValueBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SettingsItemSwitchValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<SettingsItemSwitchValueBinding>inflateInternal(inflater, R.layout.settings_item_switch_value, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static SettingsItemSwitchValueBinding bind(@NonNull View view) {
    // No overload accepts a component here, so the default component is always used.
    return (SettingsItemSwitchValueBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.settings_item_switch_value);
  }
}
