/*
 * Holds the card container and the add image of layout home_bottom_sheet_item_unset_favorite,
 * together with one bindable UnsetFavorite value. The subclass implements setData: it stores mData
 * and schedules a rebind that writes the title and accessibility description. getData returns the
 * stored value, or null before any call. inflate and bind reach ViewDataBinding with the default
 * component unless a component is passed.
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
import com.is.android.views.home.bottomsheet.adapter.UnsetFavorite;

public abstract class HomeBottomSheetItemUnsetFavoriteBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView itemContainer;

  @NonNull
  public final ImageView add;

  /**
   * Read during the subclass's executeBindings; changing it without setData does not refresh the
   * views.
   */
  @Bindable
  protected UnsetFavorite mData;

  protected HomeBottomSheetItemUnsetFavoriteBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialCardView itemContainer, ImageView add) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemContainer = itemContainer;
    this.add = add;
  }

  /**
   * Implementations must both store the value and mark the binding dirty.
   */
  public abstract void setData(@Nullable UnsetFavorite data);

  @Nullable
  public UnsetFavorite getData() {
    return mData;
  }

  @NonNull
  public static HomeBottomSheetItemUnsetFavoriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeBottomSheetItemUnsetFavoriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Builds the tree from the unset favorite layout and returns the subclass typed as this class.
    return ViewDataBinding.<HomeBottomSheetItemUnsetFavoriteBinding>inflateInternal(inflater, R.layout.home_bottom_sheet_item_unset_favorite, root, attachToRoot, component);
  }

  public static HomeBottomSheetItemUnsetFavoriteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeBottomSheetItemUnsetFavoriteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from the unset favorite layout.
    return (HomeBottomSheetItemUnsetFavoriteBinding)bind(component, view, R.layout.home_bottom_sheet_item_unset_favorite);
  }
}
