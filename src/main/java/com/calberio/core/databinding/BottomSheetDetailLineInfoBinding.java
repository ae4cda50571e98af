/*
 * View binding for bottom_sheet_detail_line_info. inflate creates the view tree, and bind finds
 * each required child by id and wraps them in an object whose public final fields give typed
 * access. bind treats every child as required: if any lookup returns null, it throws a
 * NullPointerException naming the missing id instead of returning a partly filled binding.
 */
package com.calberio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calberio.core.R;
import com.calberio.core.ui.transport.UpcomingDepartureView;

public final class BottomSheetDetailLineInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView lineDirection;

  @NonNull
  public final ImageView lineIcon;

  @NonNull
  public final Barrier schedulesBarrier;

  @NonNull
  public final TextView seeSchedulesHint;

  @NonNull
  public final UpcomingDepartureView upcomingFirst;

  @NonNull
  public final UpcomingDepartureView upcomingSecond;

  private BottomSheetDetailLineInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView lineDirection, @NonNull ImageView lineIcon,
      @NonNull Barrier schedulesBarrier, @NonNull TextView seeSchedulesHint,
      @NonNull UpcomingDepartureView upcomingFirst,
      @NonNull UpcomingDepartureView upcomingSecond) {
    this.rootView = rootView;
    this.lineDirection = lineDirection;
    this.lineIcon = lineIcon;
    this.schedulesBarrier = schedulesBarrier;
    this.seeSchedulesHint = seeSchedulesHint;
    this.upcomingFirst = upcomingFirst;
    this.upcomingSecond = upcomingSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDetailLineInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDetailLineInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false and added afterwards, so a non-null parent
    // still supplies layout params. If attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.bottom_sheet_detail_line_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDetailLineInfoBinding bind(@NonNull View rootView) {
    // id holds the id of the current lookup, so the code after the block can name whichever view
    // was missing.
    int id;
    // The lookups run in order, and break leaves the block at the first missing view, skipping the
    // return and landing on the error path.
    missingId: {
      id = R.id.lineDirection;
      TextView lineDirection = rootView.findViewById(id);
      if (lineDirection == null) {
        break missingId;
      }

      id = R.id.lineIcon;
      ImageView lineIcon = rootView.findViewById(id);
      if (lineIcon == null) {
        break missingId;
      }

      id = R.id.schedulesBarrier;
      Barrier schedulesBarrier = rootView.findViewById(id);
      if (schedulesBarrier == null) {
        break missingId;
      }

      id = R.id.seeSchedulesHint;
      TextView seeSchedulesHint = rootView.findViewById(id);
      if (seeSchedulesHint == null) {
        break missingId;
      }

      id = R.id.upcomingFirst;
      UpcomingDepartureView upcomingFirst = rootView.findViewById(id);
      if (upcomingFirst == null) {
        break missingId;
      }

      id = R.id.upcomingSecond;
      UpcomingDepartureView upcomingSecond = rootView.findViewById(id);
      if (upcomingSecond == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new BottomSheetDetailLineInfoBinding((ConstraintLayout) rootView, lineDirection,
          lineIcon, schedulesBarrier, seeSchedulesHint, upcomingFirst, upcomingSecond);
    }
    // getResourceName gives the full resource name, such as package:id/lineIcon, and throws if the
    // id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
