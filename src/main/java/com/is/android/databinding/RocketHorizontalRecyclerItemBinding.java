/*
 * Wraps a layout whose root is the RecyclerView itself, so there are no children to look up. bind
 * casts the root and passes it both as the private root that getRoot returns and as the public
 * rootView field. The two therefore always refer to the same list.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.is.android.R;

/** The views of rocket_horizontal_recycler_item: the row's list itself (rootView). */
public final class RocketHorizontalRecyclerItemBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView_;

  @NonNull
  public final RecyclerView rootView;

  private RocketHorizontalRecyclerItemBinding(@NonNull RecyclerView rootView_, @NonNull RecyclerView rootView) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView_;
  }

  @NonNull
  public static RocketHorizontalRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RocketHorizontalRecyclerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent only lends layout params.
    View root = inflater.inflate(R.layout.rocket_horizontal_recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RocketHorizontalRecyclerItemBinding bind(@NonNull View rootView) {
    // A null root would otherwise pass the cast and land in both fields, so it is rejected with
    // the message "rootView"; a root that is not a RecyclerView throws ClassCastException below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    RecyclerView rootView_ = (RecyclerView) rootView;
    return new RocketHorizontalRecyclerItemBinding(rootView_, rootView_);
  }
}
