/*
 * Base class for the binding of a bottom-sheet menu row. It holds the row's icon and text views
 * and the bound BottomSheetMenuItem, and its static methods inflate or bind the
 * bottom_sheet_menu_item layout. Subclasses implement setData. The overloads without a component
 * argument pass DataBindingUtil's default component to the deprecated ones.
 */
package com.calberio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calberio.core.R;
import com.calberio.core.ui.bottomsheetmenu.BottomSheetMenuItem;

public abstract class BottomSheetMenuItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  @Bindable
  protected BottomSheetMenuItem mData;

  /**
   * The two views arrive already found in the layout; _localFieldCount is passed on unchanged.
   */
  protected BottomSheetMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.text = text;
  }

  public abstract void setData(@Nullable BottomSheetMenuItem data);

  @Nullable
  public BottomSheetMenuItem getData() {
    return mData;
  }

  /**
   * Inflates the row into root, attaching it only when attachToRoot is true.
   */
  @NonNull
  public static BottomSheetMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetMenuItemBinding>inflateInternal(inflater, R.layout.bottom_sheet_menu_item, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the row is not attached and gets no layout params from one.
   */
  @NonNull
  public static BottomSheetMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BottomSheetMenuItemBinding>inflateInternal(inflater, R.layout.bottom_sheet_menu_item, null, false, component);
  }

  /**
   * Binds a view that was already inflated from the row layout.
   */
  public static BottomSheetMenuItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomSheetMenuItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (BottomSheetMenuItemBinding)bind(component, view, R.layout.bottom_sheet_menu_item);
  }
}
