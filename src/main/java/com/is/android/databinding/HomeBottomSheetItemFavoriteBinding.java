/*
 * Abstract binding type for home_bottom_sheet_item_favorite, exposing the root card, a 'more'
 * ImageView and a bindable Favorite variable. The concrete subclass implements setData and writes
 * the title, icon and content description, while getData returns the stored value. inflate and
 * bind forward to deprecated overloads that take a component, passing the default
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

/** The views of home_bottom_sheet_item_favorite: a favourite place. */
public abstract class HomeBottomSheetItemFavoriteBinding extends ViewDataBinding {
  /**
   * The root card; the concrete binding sets its content description from the item.
   */
  @NonNull
  public final com.google.android.material.card.MaterialCardView itemContainer;

  /**
   * Found by id in the concrete binding and never written from data.
   */
  @NonNull
  public final android.widget.ImageView more;

  /**
   * The most recent Favorite given to setData; null until one is set.
   */
  @Bindable
  protected com.is.android.views.home.bottomsheet.adapter.Favorite mData;

  protected HomeBottomSheetItemFavoriteBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.card.MaterialCardView itemContainer, android.widget.ImageView more) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemContainer = itemContainer;
    this.more = more;
  }

  /**
   * Implementations mark bit 0x1 dirty and request a rebind, so the change shows on the next pass.
   */
  public abstract void setData(@Nullable com.is.android.views.home.bottomsheet.adapter.Favorite data);

  @Nullable
  public com.is.android.views.home.bottomsheet.adapter.Favorite getData() {
    return mData;
  }

  @NonNull
  public static HomeBottomSheetItemFavoriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeBottomSheetItemFavoriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeBottomSheetItemFavoriteBinding>inflateInternal(inflater, R.layout.home_bottom_sheet_item_favorite, root, attachToRoot, component);
  }

  public static HomeBottomSheetItemFavoriteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeBottomSheetItemFavoriteBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomeBottomSheetItemFavoriteBinding)bind(component, view, R.layout.home_bottom_sheet_item_favorite);
  }
}
