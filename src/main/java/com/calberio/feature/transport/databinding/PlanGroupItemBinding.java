/*
 * Holds the root LinearLayout of plan_group_item and its two text views. inflate builds the
 * layout, adds it to the parent when asked and hands it to bind, which finds both children by id
 * or fails naming the first one missing.
 */
package com.calberio.feature.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calberio.feature.transport.R;

/** The view binding of plan_group_item. */
public final class PlanGroupItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView planGroupItemInfo;

  @NonNull
  public final TextView planGroupItemName;

  private PlanGroupItemBinding(@NonNull LinearLayout rootView, @NonNull TextView planGroupItemInfo,
      @NonNull TextView planGroupItemName) {
    this.rootView = rootView;
    this.planGroupItemInfo = planGroupItemInfo;
    this.planGroupItemName = planGroupItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, which bind
    // needs; attaching is then done by hand.
    View root = inflater.inflate(R.layout.plan_group_item, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanGroupItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves its id in id and breaks out: if the info view exists but the name
    // view doesn't, the error names planGroupItemName.
    missingId: {
      id = R.id.planGroupItemInfo;
      TextView planGroupItemInfo = rootView.findViewById(id);
      if (planGroupItemInfo == null) {
        break missingId;
      }

      id = R.id.planGroupItemName;
      TextView planGroupItemName = rootView.findViewById(id);
      if (planGroupItemName == null) {
        break missingId;
      }

      return new PlanGroupItemBinding((LinearLayout) rootView, planGroupItemInfo, planGroupItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
