/*
 * Provides a binding type for the seek-bar settings row with no view fields or variables. Both
 * entry points pass R.layout.settings_item_seek_bar and DataBindingUtil's default component to
 * ViewDataBinding.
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

public abstract class SettingsItemSeekBarBinding extends ViewDataBinding {
  protected SettingsItemSeekBarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SettingsItemSeekBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Returns the binding the library creates for settings_item_seek_bar, cast to this type.
    return ViewDataBinding.<SettingsItemSeekBarBinding>inflateInternal(inflater, R.layout.settings_item_seek_bar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static SettingsItemSeekBarBinding bind(@NonNull View view) {
    // The cast assumes view was inflated from settings_item_seek_bar.
    return (SettingsItemSeekBarBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.settings_item_seek_bar);
  }
}
