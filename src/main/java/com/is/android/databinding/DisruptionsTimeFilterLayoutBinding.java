/*
 * Holds the three time filter buttons of a layout that is inflated straight into a caller-given
 * parent, so the parent itself becomes this holder's root. bind looks up each button by id and
 * throws a NullPointerException naming the first one missing.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.is.android.R;

public final class DisruptionsTimeFilterLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton timeFilterCurrentRadioButton;

  @NonNull
  public final MaterialButton timeFilterFutureRadioButton;

  @NonNull
  public final MaterialButton timeFilterTwitterRadioButton;

  private DisruptionsTimeFilterLayoutBinding(@NonNull View rootView,
      @NonNull MaterialButton timeFilterCurrentRadioButton,
      @NonNull MaterialButton timeFilterFutureRadioButton,
      @NonNull MaterialButton timeFilterTwitterRadioButton) {
    this.rootView = rootView;
    this.timeFilterCurrentRadioButton = timeFilterCurrentRadioButton;
    this.timeFilterFutureRadioButton = timeFilterFutureRadioButton;
    this.timeFilterTwitterRadioButton = timeFilterTwitterRadioButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DisruptionsTimeFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout's views are attached to it; a null parent is
    // rejected here before the inflater runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent and returns parent, which is why bind
    // is given parent as the root.
    inflater.inflate(R.layout.disruptions_time_filter_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static DisruptionsTimeFilterLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The id is recorded before each lookup, so after a break it names the missing button; lookups
    // run in the order current, future, then twitter.
    missingId: {
      id = R.id.time_filter_current_radio_button;
      MaterialButton timeFilterCurrentRadioButton = rootView.findViewById(id);
      if (timeFilterCurrentRadioButton == null) {
        break missingId;
      }

      id = R.id.time_filter_future_radio_button;
      MaterialButton timeFilterFutureRadioButton = rootView.findViewById(id);
      if (timeFilterFutureRadioButton == null) {
        break missingId;
      }

      id = R.id.time_filter_twitter_radio_button;
      MaterialButton timeFilterTwitterRadioButton = rootView.findViewById(id);
      if (timeFilterTwitterRadioButton == null) {
        break missingId;
      }

      return new DisruptionsTimeFilterLayoutBinding(rootView, timeFilterCurrentRadioButton,
          timeFilterFutureRadioButton, timeFilterTwitterRadioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
