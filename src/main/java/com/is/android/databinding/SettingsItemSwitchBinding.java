/*
 * Declares the three views of a settings row, two text views and a SwitchCompat, plus the Switch
 * settings item they display. The static inflate and bind methods create a binding for the
 * settings_item_switch layout, or attach one to a view already inflated from it, using the default
 * binding component unless one is passed. Subclasses implement setData, which must store mData and
 * schedule the rebind that copies the item into the views.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.is.android.R;

/** The views of settings_item_switch: a label, its explanation and the switch. */
public abstract class SettingsItemSwitchBinding extends ViewDataBinding {
  @NonNull
  public final TextView label;

  @NonNull
  public final TextView subText;

  @NonNull
  public final SwitchCompat switchView;

  /**
   * Read by the subclass's executeBindings; when it is null the texts are set to null and the
   * switch to unchecked.
   */
  @Bindable
  protected com.is.android.data.settings.SettingsItem.Switch mData;

  /**
   * The views arrive already cast from the mapped bindings array, and _localFieldCount goes
   * straight to ViewDataBinding as the number of observed fields.
   */
  protected SettingsItemSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label,
      TextView subText,
      SwitchCompat switchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
    this.subText = subText;
    this.switchView = switchView;
  }

  public abstract void setData(@Nullable com.is.android.data.settings.SettingsItem.Switch data);

  @Nullable
  public com.is.android.data.settings.SettingsItem.Switch getData() {
    return mData;
  }

  @NonNull
  public static SettingsItemSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsItemSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates settings_item_switch into root, attaching it only when attachToRoot is true, and
    // returns the binding made for the new views.
    return ViewDataBinding.<SettingsItemSwitchBinding>inflateInternal(inflater, R.layout.settings_item_switch, root, attachToRoot, component);
  }

  public static SettingsItemSwitchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsItemSwitchBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for the view; the result is
    // cast to this type.
    return (SettingsItemSwitchBinding)bind(component, view, R.layout.settings_item_switch);
  }
}
