/*
 * Gives typed entry points for the roadmap_v2_timeline_item_step_next_departure_item layout.
 * inflate builds the view tree and its binding in one step, and bind attaches a binding to a view
 * already inflated from this layout. Both use the default DataBindingComponent through
 * ViewDataBinding.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.is.android.R;

public abstract class RoadmapV2TimelineItemStepNextDepartureItemBinding extends ViewDataBinding {
  /**
   * Subclasses pass the binding component, the root view and their count of observed local fields
   * straight to ViewDataBinding.
   */
  protected RoadmapV2TimelineItemStepNextDepartureItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static RoadmapV2TimelineItemStepNextDepartureItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<RoadmapV2TimelineItemStepNextDepartureItemBinding>inflateInternal(inflater, R.layout.roadmap_v2_timeline_item_step_next_departure_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static RoadmapV2TimelineItemStepNextDepartureItemBinding bind(@NonNull View view) {
    // The layout id lets the base class pick the binding for this view, and the cast returns it as
    // this type.
    return (RoadmapV2TimelineItemStepNextDepartureItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.roadmap_v2_timeline_item_step_next_departure_item);
  }
}
