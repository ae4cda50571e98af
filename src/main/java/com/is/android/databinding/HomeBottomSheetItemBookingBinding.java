/*
 * Abstract binding type for home_bottom_sheet_item_booking, exposing the card itemContainer and
 * one bindable BookingItem variable. The concrete subclass supplies setData and fills the views,
 * while getData returns whatever was last set, including null. The plain inflate and bind delegate
 * to overloads that accept a component, passing the default DataBindingComponent.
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

/** The views of home_bottom_sheet_item_booking: a booking of a shared vehicle. */
public abstract class HomeBottomSheetItemBookingBinding extends ViewDataBinding {
  /**
   * The root card; the concrete binding takes it from bindings[0].
   */
  @NonNull
  public final com.google.android.material.card.MaterialCardView itemContainer;

  /**
   * Holds the last value given to setData, which executeBindings reads.
   */
  @Bindable
  protected com.is.android.views.home.bottomsheet.adapter.BookingItem mData;

  protected HomeBottomSheetItemBookingBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.card.MaterialCardView itemContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemContainer = itemContainer;
  }

  /**
   * Implementations store the item and schedule a rebind; a null item clears the bound text.
   */
  public abstract void setData(@Nullable com.is.android.views.home.bottomsheet.adapter.BookingItem data);

  @Nullable
  public com.is.android.views.home.bottomsheet.adapter.BookingItem getData() {
    return mData;
  }

  @NonNull
  public static HomeBottomSheetItemBookingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeBottomSheetItemBookingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overload; the layout id tells the library which binding class to build.
    return ViewDataBinding.<HomeBottomSheetItemBookingBinding>inflateInternal(inflater, R.layout.home_bottom_sheet_item_booking, root, attachToRoot, component);
  }

  public static HomeBottomSheetItemBookingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeBottomSheetItemBookingBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomeBottomSheetItemBookingBinding)bind(component, view, R.layout.home_bottom_sheet_item_booking);
  }
}
