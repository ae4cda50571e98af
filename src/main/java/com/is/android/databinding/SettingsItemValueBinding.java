/*
 * Declares the label and value-description views of a settings row and the Value settings item
 * they display. The static inflate and bind methods create or attach a binding for the
 * settings_item_value layout, with the default binding component unless a component is passed.
 * Subclasses implement setData to store mData and schedule the rebind that writes its texts.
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

/** The views of settings_item_value: a label and the value it stands at. */
public abstract class SettingsItemValueBinding extends ViewDataBinding {
  @NonNull
  public final TextView label;

  @NonNull
  public final TextView valueDescription;

  /**
   * Typed Value<?> so that items of any value type fit; only its label and value description are
   * read when binding.
   */
  @Bindable
  protected com.is.android.data.settings.SettingsItem.Value<?> mData;

  /**
   * The views come already cast from the mapped bindings array; _localFieldCount is passed to
   * ViewDataBinding unchanged.
   */
  protected SettingsItemValueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label,
      TextView valueDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.valueDescription = valueDescription;
  }

  public abstract void setData(@Nullable com.is.android.data.settings.SettingsItem.Value<?> data);

  @Nullable
  public com.is.android.data.settings.SettingsItem.Value<?> getData() {
    return mData;
  }

  @NonNull
  public static SettingsItemValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsItemValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates settings_item_value into root, attaching it only when attachToRoot is true, and
    // returns the binding built for the new views.
    return ViewDataBinding.<SettingsItemValueBinding>inflateInternal(inflater, R.layout.settings_item_value, root, attachToRoot, component);
  }

  public static SettingsItemValueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsItemValueBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class for the view; the result is cast to this type.
    return (SettingsItemValueBinding)bind(component, view, R.layout.settings_item_value);
  }
}
