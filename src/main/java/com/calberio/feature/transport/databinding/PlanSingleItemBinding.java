/*
 * Holds the root LinearLayout of plan_single_item with its download-or-view image, its progress
 * bar and its info and name texts. inflate builds the layout without attaching it, adds it to the
 * parent when asked and passes it to bind, which looks up the four children in a fixed order and
 * builds the binding only when all are found.
 */
package com.calberio.feature.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calberio.feature.transport.R;

/** The view binding of plan_single_item. */
public final class PlanSingleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView planSingleItemDownloadOrView;

  @NonNull
  public final ProgressBar planSingleItemDownloading;

  @NonNull
  public final TextView planSingleItemInfo;

  @NonNull
  public final TextView planSingleItemName;

  private PlanSingleItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView planSingleItemDownloadOrView, @NonNull ProgressBar planSingleItemDownloading,
      @NonNull TextView planSingleItemInfo, @NonNull TextView planSingleItemName) {
    this.rootView = rootView;
    this.planSingleItemDownloadOrView = planSingleItemDownloadOrView;
    this.planSingleItemDownloading = planSingleItemDownloading;
    this.planSingleItemInfo = planSingleItemInfo;
    this.planSingleItemName = planSingleItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the layout's root, not the parent; with
    // attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.plan_single_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanSingleItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block exits at the first missing view with its id in id: a layout lacking only
    // the progress bar reports planSingleItemDownloading, and the later views are not looked up.
    missingId: {
      id = R.id.planSingleItemDownloadOrView;
      ImageView planSingleItemDownloadOrView = rootView.findViewById(id);
      if (planSingleItemDownloadOrView == null) {
        break missingId;
      }

      id = R.id.planSingleItemDownloading;
      ProgressBar planSingleItemDownloading = rootView.findViewById(id);
      if (planSingleItemDownloading == null) {
        break missingId;
      }

      id = R.id.planSingleItemInfo;
      TextView planSingleItemInfo = rootView.findViewById(id);
      if (planSingleItemInfo == null) {
        break missingId;
      }

      id = R.id.planSingleItemName;
      TextView planSingleItemName = rootView.findViewById(id);
      if (planSingleItemName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, else the cast throws ClassCastException.
      return new PlanSingleItemBinding((LinearLayout) rootView, planSingleItemDownloadOrView,
          planSingleItemDownloading, planSingleItemInfo, planSingleItemName);
    }
    // The resource name of the missing id goes into the exception's message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
