/*
 * Holds the button, tab layout and ViewPager2 of layout home_bottom_sheet_item_proposed_trips,
 * plus one bindable ProposedTrip value. The value is written only through setData, which the
 * subclass implements by storing mData and scheduling a rebind. getData returns whatever was last
 * set, or null before any call. inflate and bind create the binding through ViewDataBinding, with
 * the default component unless one is passed.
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

/** The views of home_bottom_sheet_item_proposed_trips: the ride-sharing ads proposed to the user. */
public abstract class HomeBottomSheetItemProposedTripsBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton ButtonProposeTrip;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  @Bindable
  protected com.is.android.views.home.bottomsheet.adapter.ProposedTrip mData;

  protected HomeBottomSheetItemProposedTripsBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.button.MaterialButton ButtonProposeTrip, com.google.android.material.tabs.TabLayout tabLayout, androidx.viewpager2.widget.ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ButtonProposeTrip = ButtonProposeTrip;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * Abstract here because the subclass both stores the value and flags the binding dirty;
   * assigning mData directly would skip the rebind and the change notification.
   */
  public abstract void setData(@Nullable com.is.android.views.home.bottomsheet.adapter.ProposedTrip data);

  @Nullable
  public com.is.android.views.home.bottomsheet.adapter.ProposedTrip getData() {
    // Returns the stored reference without copying it.
    return mData;
  }

  @NonNull
  public static HomeBottomSheetItemProposedTripsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeBottomSheetItemProposedTripsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Builds the tree from the proposed trips layout and returns the subclass typed as this class.
    return ViewDataBinding.<HomeBottomSheetItemProposedTripsBinding>inflateInternal(inflater, R.layout.home_bottom_sheet_item_proposed_trips, root, attachToRoot, component);
  }

  public static HomeBottomSheetItemProposedTripsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeBottomSheetItemProposedTripsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view belongs to this layout.
    return (HomeBottomSheetItemProposedTripsBinding)bind(component, view, R.layout.home_bottom_sheet_item_proposed_trips);
  }
}
