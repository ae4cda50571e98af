/*
 * Holds direct references to the six views of layout
 * home_bottom_sheet_item_network_plans_shortcut: one card, three linear layouts and two buttons.
 * Callers get an instance from inflate, which builds the view tree, or from bind, which wraps a
 * view already inflated from that layout. Both paths go through ViewDataBinding, which creates the
 * concrete subclass that fills these fields. The layout declares no variables, so the view fields
 * are all a caller can use.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.is.android.R;

public abstract class HomeBottomSheetItemNetworkPlansShortcutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout generalPlansLayout;

  @NonNull
  public final MaterialCardView itemContainer;

  @NonNull
  public final Button localPlansButton;

  @NonNull
  public final LinearLayout localPlansLayout;

  @NonNull
  public final Button regionalPlansButton;

  @NonNull
  public final LinearLayout regionalPlansLayout;

  /**
   * Each field is final and set once here, so a reference never changes for the life of the
   * binding. The subclass passes the views in the order of these parameters, not in the order it
   * found them.
   */
  protected HomeBottomSheetItemNetworkPlansShortcutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout generalPlansLayout, MaterialCardView itemContainer, Button localPlansButton, LinearLayout localPlansLayout,
      Button regionalPlansButton, LinearLayout regionalPlansLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.generalPlansLayout = generalPlansLayout;
    this.itemContainer = itemContainer;
    this.localPlansButton = localPlansButton;
    this.localPlansLayout = localPlansLayout;
    this.regionalPlansButton = regionalPlansButton;
    this.regionalPlansLayout = regionalPlansLayout;
  }

  @NonNull
  public static HomeBottomSheetItemNetworkPlansShortcutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the overload marked @Deprecated, using the default binding component. When root
    // is null, LayoutInflater ignores attachToRoot and the new view is returned unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeBottomSheetItemNetworkPlansShortcutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which tree is built; the result is typed to this abstract class while
    // the object is the subclass.
    return ViewDataBinding.<HomeBottomSheetItemNetworkPlansShortcutBinding>inflateInternal(inflater, R.layout.home_bottom_sheet_item_network_plans_shortcut, root, attachToRoot, component);
  }

  public static HomeBottomSheetItemNetworkPlansShortcutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeBottomSheetItemNetworkPlansShortcutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds against the same layout id as inflate and casts the result to this type.
    return (HomeBottomSheetItemNetworkPlansShortcutBinding)bind(component, view, R.layout.home_bottom_sheet_item_network_plans_shortcut);
  }
}
