/*
 * Holds typed references to the five child views of the mission code layout, beneath a
 * LinearLayout root. inflate builds the tree without attaching it, adds it to the parent only when
 * asked, and then hands the root to bind. bind looks up each child by id and passes all of them to
 * the private constructor, so every instance comes from that path.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.is.android.R;
import com.is.android.views.roadmapv2.timeline.view.steps.publictransport.TimelineMissionCodeView;

/** The view binding of roadmap_v2_timeline_item_step_mission_code_layout: three missions and the links between them. */
public final class RoadmapV2TimelineItemStepMissionCodeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TimelineMissionCodeView first;

  @NonNull
  public final View firstToSecond;

  @NonNull
  public final TimelineMissionCodeView second;

  @NonNull
  public final View secondToThird;

  @NonNull
  public final TimelineMissionCodeView third;

  /**
   * Private, so instances are made only by bind, which supplies the looked-up views in the order
   * first, firstToSecond, second, secondToThird, third.
   */
  private RoadmapV2TimelineItemStepMissionCodeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TimelineMissionCodeView first, @NonNull View firstToSecond, @NonNull TimelineMissionCodeView second,
      @NonNull View secondToThird, @NonNull TimelineMissionCodeView third) {
    this.rootView = rootView;
    this.first = first;
    this.firstToSecond = firstToSecond;
    this.second = second;
    this.secondToThird = secondToThird;
    this.third = third;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoadmapV2TimelineItemStepMissionCodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the inflated LinearLayout itself,
    // which bind casts. With true, LayoutInflater would return the parent instead, so the view is
    // added to the parent in a separate step.
    View root = inflater.inflate(R.layout.roadmap_v2_timeline_item_step_mission_code_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoadmapV2TimelineItemStepMissionCodeLayoutBinding bind(@NonNull View rootView) {
    // The root must be the layout's LinearLayout or the cast throws ClassCastException. Each child
    // is found by id beneath that root.
    return new RoadmapV2TimelineItemStepMissionCodeLayoutBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.first), rootView.findViewById(R.id.firstToSecond), rootView.findViewById(R.id.second),
        rootView.findViewById(R.id.secondToThird), rootView.findViewById(R.id.third));
  }
}
