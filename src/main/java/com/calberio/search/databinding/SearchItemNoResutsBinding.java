/*
 * Holds the no-result row, a single TextView reached only through getRoot. inflate adds the row to
 * the parent after inflating it, then goes through bind, which casts the root.
 */
package com.calberio.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calberio.search.R;

/** The view binding of search_item_no_resuts. */
public final class SearchItemNoResutsBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SearchItemNoResutsBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchItemNoResutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind gets the row itself. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.search_item_no_resuts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchItemNoResutsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a TextView throws ClassCastException.
    return new SearchItemNoResutsBinding((TextView) rootView);
  }
}
