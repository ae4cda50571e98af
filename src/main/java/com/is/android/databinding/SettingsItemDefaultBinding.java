/*
 * Declares the data-binding side of a settings row: two text views and a bindable data field of
 * type SettingsItem.Default, with setData left to a subclass. The static inflate and bind methods
 * go through ViewDataBinding for R.layout.settings_item_default. They return the binding it
 * creates for that layout, using the default component unless one is passed.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.is.android.R;

/** The views of settings_item_default: a label and the value it stands at. */
public abstract class SettingsItemDefaultBinding extends ViewDataBinding {
  @NonNull
  public final TextView label;

  @NonNull
  public final TextView valueDescription;

  @Bindable
  protected com.is.android.data.settings.SettingsItem.Default mData;

  protected SettingsItemDefaultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label,
      TextView valueDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.valueDescription = valueDescription;
  }

  /**
   * SettingsItemDefaultBindingImpl stores the value, marks it dirty and requests a rebind.
   */
  public abstract void setData(@Nullable com.is.android.data.settings.SettingsItem.Default data);

  @Nullable
  public com.is.android.data.settings.SettingsItem.Default getData() {
    return mData;
  }

  @NonNull
  public static SettingsItemDefaultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsItemDefaultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates settings_item_default and returns the binding built for it, cast to this type.
    return ViewDataBinding.<SettingsItemDefaultBinding>inflateInternal(inflater, R.layout.settings_item_default, root, attachToRoot, component);
  }

  public static SettingsItemDefaultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsItemDefaultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from settings_item_default.
    return (SettingsItemDefaultBinding)bind(component, view, R.layout.settings_item_default);
  }
}
