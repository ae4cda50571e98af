/*
 * Declares the data-bound network headline item: four view references, a bindable Info, and
 * factories that inflate or bind home_bottom_sheet_item_info through ViewDataBinding. The subclass
 * fills only the title from data. description, icon, more and itemContainer are exposed so that
 * code outside the binding can set them up.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.is.android.R;

/** The views of home_bottom_sheet_item_info: a network headline. */
public abstract class HomeBottomSheetItemInfoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView description;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView icon;

  @NonNull
  public final com.google.android.material.card.MaterialCardView itemContainer;

  @NonNull
  public final android.widget.ImageView more;

  /**
   * The Info last passed to setData. It is null until then, and getData returns it.
   */
  @Bindable
  protected com.is.android.views.home.bottomsheet.adapter.Info mData;

  /**
   * Only stores the views. The subclass passes them from its mapped array in this parameter order,
   * so each argument must be the view its parameter names.
   */
  protected HomeBottomSheetItemInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView description, androidx.appcompat.widget.AppCompatImageView icon, com.google.android.material.card.MaterialCardView itemContainer, android.widget.ImageView more) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.icon = icon;
    this.itemContainer = itemContainer;
    this.more = more;
  }

  /**
   * Implemented by the subclass, which stores the Info and schedules a rebind that writes the
   * title.
   */
  public abstract void setData(@Nullable com.is.android.views.home.bottomsheet.adapter.Info data);

  @Nullable
  public com.is.android.views.home.bottomsheet.adapter.Info getData() {
    return mData;
  }

  @NonNull
  public static HomeBottomSheetItemInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeBottomSheetItemInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates home_bottom_sheet_item_info and returns the binding registered for
    // that layout.
    return ViewDataBinding.<HomeBottomSheetItemInfoBinding>inflateInternal(inflater, R.layout.home_bottom_sheet_item_info, root, attachToRoot, component);
  }

  public static HomeBottomSheetItemInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeBottomSheetItemInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from this item's layout.
    return (HomeBottomSheetItemInfoBinding)bind(component, view, R.layout.home_bottom_sheet_item_info);
  }
}
