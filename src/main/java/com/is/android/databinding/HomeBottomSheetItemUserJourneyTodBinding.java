/*
 * Exposes the card view and the included live layout of home_bottom_sheet_item_user_journey_tod,
 * with its data variable, and creates instances by inflating that layout or by binding a view
 * already inflated from it. Every inflate and bind path ends in ViewDataBinding with this layout
 * id and a binding component, and ViewDataBinding returns the concrete subclass. That subclass
 * implements setData, which stores into mData for getData to read.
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

/** The views of home_bottom_sheet_item_user_journey_tod: an on-demand trip. */
public abstract class HomeBottomSheetItemUserJourneyTodBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.card.MaterialCardView itemContainer;

  /**
   * Binding of the included live layout; the subclass registers it as contained, so it rebinds
   * together with this one.
   */
  @NonNull
  public final com.is.android.databinding.HomeBottomSheetItemUserJourneyLiveTodBinding liveLayout;

  /**
   * Marked Bindable so that notifyPropertyChanged with BR.data reaches listeners; it stays null
   * until setData is called.
   */
  @Bindable
  protected com.is.android.views.home.bottomsheet.adapter.UserJourneyTod mData;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks.
   */
  protected HomeBottomSheetItemUserJourneyTodBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.card.MaterialCardView itemContainer, com.is.android.databinding.HomeBottomSheetItemUserJourneyLiveTodBinding liveLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemContainer = itemContainer;
    this.liveLayout = liveLayout;
  }

  public abstract void setData(@Nullable com.is.android.views.home.bottomsheet.adapter.UserJourneyTod data);

  @Nullable
  public com.is.android.views.home.bottomsheet.adapter.UserJourneyTod getData() {
    return mData;
  }

  @NonNull
  public static HomeBottomSheetItemUserJourneyTodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeBottomSheetItemUserJourneyTodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeBottomSheetItemUserJourneyTodBinding>inflateInternal(inflater, R.layout.home_bottom_sheet_item_user_journey_tod, root, attachToRoot, component);
  }

  public static HomeBottomSheetItemUserJourneyTodBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeBottomSheetItemUserJourneyTodBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomeBottomSheetItemUserJourneyTodBinding)bind(component, view, R.layout.home_bottom_sheet_item_user_journey_tod);
  }
}
