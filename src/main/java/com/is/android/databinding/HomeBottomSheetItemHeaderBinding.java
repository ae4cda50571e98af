/*
 * Declares the data-bound header item: a background ImageView reference, a bindable
 * HomeItem.Header, and inflate and bind factories that go through ViewDataBinding with the
 * home_bottom_sheet_item_header layout. The title text has no field here;
 * HomeBottomSheetItemHeaderBindingImpl sets it.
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

import com.calberio.core.feature.home.HomeItem;
import com.is.android.R;

public abstract class HomeBottomSheetItemHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBackground;

  /**
   * The header last given to setData, which getData returns. It is null until set.
   */
  @Bindable
  protected HomeItem.Header mData;

  protected HomeBottomSheetItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imgBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBackground = imgBackground;
  }

  /**
   * The subclass stores the header and schedules a rebind that later writes its title.
   */
  public abstract void setData(@Nullable HomeItem.Header data);

  @Nullable
  public HomeItem.Header getData() {
    return mData;
  }

  @NonNull
  public static HomeBottomSheetItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeBottomSheetItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // This overload passes the given component through to inflateInternal; the other inflate
    // overload supplies DataBindingUtil's default component.
    return ViewDataBinding.<HomeBottomSheetItemHeaderBinding>inflateInternal(inflater, R.layout.home_bottom_sheet_item_header, root, attachToRoot, component);
  }

  public static HomeBottomSheetItemHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeBottomSheetItemHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from home_bottom_sheet_item_header.
    return (HomeBottomSheetItemHeaderBinding)bind(component, view, R.layout.home_bottom_sheet_item_header);
  }
}
