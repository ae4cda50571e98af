/*
 * Abstract binding type for home_bottom_sheet_item_disruptions, exposing the root card and a
 * bindable DisruptionHomeItem. setData is left to the concrete subclass, which also turns the item
 * into view content, and getData returns the stored value unchanged. inflate and bind each have a
 * short form that delegates to a deprecated overload with the default DataBindingComponent.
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

/** The views of home_bottom_sheet_item_disruptions: a disruption of the network. */
public abstract class HomeBottomSheetItemDisruptionsBinding extends ViewDataBinding {
  /**
   * The card at the root of the layout, bindings[0] in the concrete class.
   */
  @NonNull
  public final com.google.android.material.card.MaterialCardView itemContainer;

  /**
   * The last item passed to setData; may be null.
   */
  @Bindable
  protected com.is.android.views.home.bottomsheet.adapter.DisruptionHomeItem mData;

  protected HomeBottomSheetItemDisruptionsBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.card.MaterialCardView itemContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemContainer = itemContainer;
  }

  /**
   * Implementations also mark the data dirty and request a rebind.
   */
  public abstract void setData(@Nullable com.is.android.views.home.bottomsheet.adapter.DisruptionHomeItem data);

  @Nullable
  public com.is.android.views.home.bottomsheet.adapter.DisruptionHomeItem getData() {
    return mData;
  }

  @NonNull
  public static HomeBottomSheetItemDisruptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeBottomSheetItemDisruptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeBottomSheetItemDisruptionsBinding>inflateInternal(inflater, R.layout.home_bottom_sheet_item_disruptions, root, attachToRoot, component);
  }

  public static HomeBottomSheetItemDisruptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeBottomSheetItemDisruptionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library find the matching binding class for this view.
    return (HomeBottomSheetItemDisruptionsBinding)bind(component, view, R.layout.home_bottom_sheet_item_disruptions);
  }
}
