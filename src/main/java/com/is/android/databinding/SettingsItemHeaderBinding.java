/*
 * Declares the binding for a settings section header: one title text view and a bindable
 * SettingsItem.Header field, with setData left abstract. inflate and bind hand the
 * settings_item_header layout to ViewDataBinding, which returns the binding built for it. The
 * overloads without a component use DataBindingUtil's default one.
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

/** The views of settings_item_header: a section title. */
public abstract class SettingsItemHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @Bindable
  protected com.is.android.data.settings.SettingsItem.Header mData;

  protected SettingsItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  public abstract void setData(@Nullable com.is.android.data.settings.SettingsItem.Header data);

  @Nullable
  public com.is.android.data.settings.SettingsItem.Header getData() {
    return mData;
  }

  @NonNull
  public static SettingsItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates settings_item_header and casts the binding created for it to this type.
    return ViewDataBinding.<SettingsItemHeaderBinding>inflateInternal(inflater, R.layout.settings_item_header, root, attachToRoot, component);
  }

  public static SettingsItemHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsItemHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException if the binding found for view is of another type.
    return (SettingsItemHeaderBinding)bind(component, view, R.layout.settings_item_header);
  }
}
