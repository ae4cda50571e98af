/*
 * Abstract binding type for home_bottom_sheet_item_active_trips, exposing a date TextView, a
 * ViewPager and a TabLayout, plus one bindable variable, data. The concrete subclass implements
 * setData, while getData just returns the stored field. inflate and bind each have a form that
 * takes an explicit component, and the shorter forms delegate to it with the default
 * DataBindingComponent.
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

/** The views of home_bottom_sheet_item_active_trips: a day of the user's ride-sharing trips. */
public abstract class HomeBottomSheetItemActiveTripsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView date;

  @NonNull
  public final androidx.viewpager.widget.ViewPager pager;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  @Bindable
  protected com.is.android.views.home.bottomsheet.adapter.ActiveWeek mData;

  protected HomeBottomSheetItemActiveTripsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView date, androidx.viewpager.widget.ViewPager pager, com.google.android.material.tabs.TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
    this.pager = pager;
    this.tabLayout = tabLayout;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind; null is accepted.
   */
  public abstract void setData(@Nullable com.is.android.views.home.bottomsheet.adapter.ActiveWeek data);

  @Nullable
  public com.is.android.views.home.bottomsheet.adapter.ActiveWeek getData() {
    return mData;
  }

  @NonNull
  public static HomeBottomSheetItemActiveTripsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; the component argument is passed straight to inflateInternal and may be
   * null.
   */
  @NonNull
  @Deprecated
  public static HomeBottomSheetItemActiveTripsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeBottomSheetItemActiveTripsBinding>inflateInternal(inflater, R.layout.home_bottom_sheet_item_active_trips, root, attachToRoot, component);
  }

  /**
   * Wraps a view inflated from this layout, using the default component.
   */
  public static HomeBottomSheetItemActiveTripsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeBottomSheetItemActiveTripsBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomeBottomSheetItemActiveTripsBinding)bind(component, view, R.layout.home_bottom_sheet_item_active_trips);
  }
}
