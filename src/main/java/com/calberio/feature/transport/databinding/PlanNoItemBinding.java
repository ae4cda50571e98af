/*
 * Wraps the root of plan_no_item, itself a TextView, with no children looked up; inflate adds it
 * to the parent when asked and then binds it.
 */
package com.calberio.feature.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calberio.feature.transport.R;

/** The view binding of plan_no_item: its root alone. */
public final class PlanNoItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private PlanNoItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanNoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.plan_no_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanNoItemBinding bind(@NonNull View rootView) {
    // With no id lookup, bind never reports a missing view; a root that isn't a TextView fails the
    // cast.
    return new PlanNoItemBinding((TextView) rootView);
  }
}
