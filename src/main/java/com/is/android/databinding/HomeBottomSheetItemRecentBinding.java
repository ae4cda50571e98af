/*
 * Holds the card container and the more image of layout home_bottom_sheet_item_recent, together
 * with one bindable Recent value. The subclass implements setData: it stores mData and schedules a
 * rebind that writes the title and accessibility description. getData returns the stored value, or
 * null if none was set. inflate and bind go through ViewDataBinding, using the default component
 * unless one is supplied.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.is.android.R;
import com.is.android.views.home.bottomsheet.adapter.Recent;

public abstract class HomeBottomSheetItemRecentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView itemContainer;

  @NonNull
  public final ImageView more;

  /**
   * Read by the subclass during executeBindings; writing it without setData would leave the views
   * unrefreshed.
   */
  @Bindable
  protected Recent mData;

  protected HomeBottomSheetItemRecentBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialCardView itemContainer, ImageView more) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemContainer = itemContainer;
    this.more = more;
  }

  /**
   * Implementations must flag the binding dirty, or the new value is not shown until some other
   * rebind.
   */
  public abstract void setData(@Nullable Recent data);

  @Nullable
  public Recent getData() {
    return mData;
  }

  @NonNull
  public static HomeBottomSheetItemRecentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeBottomSheetItemRecentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Builds the tree from the recent layout and returns the subclass typed as this class.
    return ViewDataBinding.<HomeBottomSheetItemRecentBinding>inflateInternal(inflater, R.layout.home_bottom_sheet_item_recent, root, attachToRoot, component);
  }

  public static HomeBottomSheetItemRecentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeBottomSheetItemRecentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from the recent layout.
    return (HomeBottomSheetItemRecentBinding)bind(component, view, R.layout.home_bottom_sheet_item_recent);
  }
}
