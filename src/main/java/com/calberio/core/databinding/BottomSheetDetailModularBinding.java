/*
 * Abstract data binding for bottom_sheet_detail_modular. It holds typed references to the layout's
 * views and a bindable DetailViewInfo, while the concrete subclass supplies setData. The static
 * inflate and bind methods pass through ViewDataBinding with a binding component, and the forms
 * without a component use DataBindingUtil's default. The library then asks the registered mappers
 * for the concrete class, which for this layout is BottomSheetDetailModularBindingImpl once the
 * root tag matches.
 */
package com.calberio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.calberio.core.R;
import com.calberio.core.ui.DetailViewInfo;

import org.apmem.tools.layouts.FlowLayout;

public abstract class BottomSheetDetailModularBinding extends ViewDataBinding {
  @NonNull
  public final TextView address;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView distance;

  @NonNull
  public final FlowLayout flowLayoutBlocks;

  @NonNull
  public final FlowLayout flowLayoutLines;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final RecyclerView lineDetailRecycler;

  @NonNull
  public final ImageView moreInfoButton;

  @NonNull
  public final View moreInfoClickZone;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout secondaryButtonsLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView type;

  @Bindable
  protected DetailViewInfo mData;

  /**
   * _localFieldCount is passed to ViewDataBinding, which uses it as the number of observable local
   * fields the binding tracks. The view arguments are stored unchecked.
   */
  protected BottomSheetDetailModularBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView address, Barrier barrier, MaterialCardView cardView,
      ConstraintLayout constraintLayout, TextView description, TextView distance,
      FlowLayout flowLayoutBlocks, FlowLayout flowLayoutLines, Guideline guidelineEnd,
      Guideline guidelineStart, View headerDivider, HorizontalScrollView horizontalScrollView,
      AppCompatImageView icon, RecyclerView lineDetailRecycler, ImageView moreInfoButton,
      View moreInfoClickZone, ProgressBar progress, LinearLayout secondaryButtonsLayout,
      TextView title, TextView type) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.barrier = barrier;
    this.cardView = cardView;
    this.constraintLayout = constraintLayout;
    this.description = description;
    this.distance = distance;
    this.flowLayoutBlocks = flowLayoutBlocks;
    this.flowLayoutLines = flowLayoutLines;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.headerDivider = headerDivider;
    this.horizontalScrollView = horizontalScrollView;
    this.icon = icon;
    this.lineDetailRecycler = lineDetailRecycler;
    this.moreInfoButton = moreInfoButton;
    this.moreInfoClickZone = moreInfoClickZone;
    this.progress = progress;
    this.secondaryButtonsLayout = secondaryButtonsLayout;
    this.title = title;
    this.type = type;
  }

  /**
   * The implementation comes from the generated subclass, which the core mapper constructs for
   * this layout.
   */
  public abstract void setData(@Nullable DetailViewInfo data);

  @Nullable
  public DetailViewInfo getData() {
    return mData;
  }

  @NonNull
  public static BottomSheetDetailModularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This forwards to the deprecated overload, supplying the default component. The same pattern
    // applies to the other overloads without a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetDetailModularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and obtains the binding through the mapper chain. If the
    // root's tag does not match "layout/bottom_sheet_detail_modular_0", the core mapper throws
    // IllegalArgumentException.
    return ViewDataBinding.<BottomSheetDetailModularBinding>inflateInternal(inflater, R.layout.bottom_sheet_detail_modular, root, attachToRoot, component);
  }

  @NonNull
  public static BottomSheetDetailModularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetDetailModularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the new view is neither attached nor given layout params from a
    // parent.
    return ViewDataBinding.<BottomSheetDetailModularBinding>inflateInternal(inflater, R.layout.bottom_sheet_detail_modular, null, false, component);
  }

  @NonNull
  public static BottomSheetDetailModularBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomSheetDetailModularBinding bind(@NonNull View view,
      @Nullable Object component) {
    // This resolves through the mappers for this layout id. A view whose tag differs from the
    // expected one makes the core mapper throw instead of returning a wrong binding.
    return (BottomSheetDetailModularBinding) bind(component, view, R.layout.bottom_sheet_detail_modular);
  }
}
