/*
 * Declares the data-bound contract for the guiding road-map item: two view references, the
 * bindable data variable and static factories. inflate and bind go through ViewDataBinding with
 * this item's layout id and, unless a component is given, DataBindingUtil's default component.
 * HomeBottomSheetItemGuidingRoadmapBindingImpl supplies setData and the view updates.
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

/** The views of home_bottom_sheet_item_guiding_roadmap: the road map being followed. */
public abstract class HomeBottomSheetItemGuidingRoadmapBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.card.MaterialCardView itemContainer;

  @NonNull
  public final android.view.View ripple;

  /**
   * The GuidingRoadMapJourney last passed to setData. It is null until then, and getData reads it
   * back.
   */
  @Bindable
  protected com.is.android.views.home.bottomsheet.adapter.GuidingRoadMapJourney mData;

  protected HomeBottomSheetItemGuidingRoadmapBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.card.MaterialCardView itemContainer, android.view.View ripple) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemContainer = itemContainer;
    this.ripple = ripple;
  }

  /**
   * The subclass stores the value and schedules a rebind instead of updating views at once.
   */
  public abstract void setData(@Nullable com.is.android.views.home.bottomsheet.adapter.GuidingRoadMapJourney data);

  @Nullable
  public com.is.android.views.home.bottomsheet.adapter.GuidingRoadMapJourney getData() {
    return mData;
  }

  @NonNull
  public static HomeBottomSheetItemGuidingRoadmapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeBottomSheetItemGuidingRoadmapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this item's layout and returns the binding registered for that
    // layout id.
    return ViewDataBinding.<HomeBottomSheetItemGuidingRoadmapBinding>inflateInternal(inflater, R.layout.home_bottom_sheet_item_guiding_roadmap, root, attachToRoot, component);
  }

  public static HomeBottomSheetItemGuidingRoadmapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeBottomSheetItemGuidingRoadmapBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from
    // home_bottom_sheet_item_guiding_roadmap.
    return (HomeBottomSheetItemGuidingRoadmapBinding)bind(component, view, R.layout.home_bottom_sheet_item_guiding_roadmap);
  }
}
