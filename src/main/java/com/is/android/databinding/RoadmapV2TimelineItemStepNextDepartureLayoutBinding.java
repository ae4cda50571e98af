/*
 * Holds a LinearLayout row and the three departure views found under it by id. inflate builds the
 * layout detached, adds it to parent only when asked, then hands the root to bind. bind casts the
 * root and looks up the first, second and third departure views.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calberio.core.ui.transport.UpcomingDepartureView;
import com.is.android.R;

/** The view binding of roadmap_v2_timeline_item_step_next_departure_layout: three next departures. */
public final class RoadmapV2TimelineItemStepNextDepartureLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UpcomingDepartureView nextDepartureFirstItem;

  @NonNull
  public final UpcomingDepartureView nextDepartureSecondItem;

  @NonNull
  public final UpcomingDepartureView nextDepartureThirdItem;

  private RoadmapV2TimelineItemStepNextDepartureLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull UpcomingDepartureView nextDepartureFirstItem, @NonNull UpcomingDepartureView nextDepartureSecondItem,
      @NonNull UpcomingDepartureView nextDepartureThirdItem) {
    this.rootView = rootView;
    this.nextDepartureFirstItem = nextDepartureFirstItem;
    this.nextDepartureSecondItem = nextDepartureSecondItem;
    this.nextDepartureThirdItem = nextDepartureThirdItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoadmapV2TimelineItemStepNextDepartureLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root rather than parent; parent
    // only supplies layout params for it.
    View root = inflater.inflate(R.layout.roadmap_v2_timeline_item_step_next_departure_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoadmapV2TimelineItemStepNextDepartureLayoutBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout or the cast throws ClassCastException; findViewById searches
    // the root and everything below it.
    return new RoadmapV2TimelineItemStepNextDepartureLayoutBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.nextDepartureFirstItem), rootView.findViewById(R.id.nextDepartureSecondItem),
        rootView.findViewById(R.id.nextDepartureThirdItem));
  }
}
